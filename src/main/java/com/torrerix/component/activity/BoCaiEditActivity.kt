package com.torrerix.component.activity

import androidx.appcompat.app.AppCompatActivity

/** Edits the read-book component; started with its BoCaiData. Only its start is part of this app. */
class BoCaiEditActivity : AppCompatActivity()
