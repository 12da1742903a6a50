package com.torrerix.component.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Calendar of one plan, opened by PlanItemClickListener through PlanFragment's launcher.
 */
class CalendarActivity : AppCompatActivity()
