/*
 * Passes the intent's four extras to PlanFragment.newInstance and adds the fragment when the
 * activity is first created.
 */
package com.torrerix.component.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torrerix.component.fragment.PlanFragment

/**
 * Shortest host of [PlanFragment]: shows it as the whole screen with the plans (JSON), background and
 * colours of its intent.
 */
class PlanHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after recreation, when the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            // Missing extras fall back to an empty JSON array for the plans and empty strings for
            // the rest, so the fragment never gets null.
            val fragment = PlanFragment.newInstance(
                intent.getStringExtra(EXTRA_PLANS) ?: "[]",
                intent.getStringExtra(EXTRA_BG) ?: "",
                intent.getStringExtra(EXTRA_START_COLOR) ?: "",
                intent.getStringExtra(EXTRA_END_COLOR) ?: ""
            )
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        const val EXTRA_PLANS = "plans"
        const val EXTRA_BG = "bg"
        const val EXTRA_START_COLOR = "startColor"
        const val EXTRA_END_COLOR = "endColor"
    }
}
