package com.torrerix.component.activity

import androidx.appcompat.app.AppCompatActivity

/** Photo question search; started with the search component's SearchQuestionsViewData. Only its start is part of this app. */
class CaptureSearchActivity : AppCompatActivity()
