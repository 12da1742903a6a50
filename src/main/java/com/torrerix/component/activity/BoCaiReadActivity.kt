package com.torrerix.component.activity

import androidx.appcompat.app.AppCompatActivity

/** Reads a book of the read-book list; started with the book and the component's BoCaiData. Only its start is part of this app. */
class BoCaiReadActivity : AppCompatActivity()
