package com.torrerix.component.activity

import androidx.appcompat.app.AppCompatActivity

/** Text question search; started with a Boolean and the search component's SearchQuestionsViewData. Only its start is part of this app. */
class TextSearchOperateActivity : AppCompatActivity()
