/*
 * Sets the subject on the activity-scoped DriverExerciseViewModel, then shows one of three
 * wrong-question fragments, chosen by the page extra.
 */
package com.torrerix.component.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torrerix.component.fragment.DriverWrongFragment
import com.torrerix.component.fragment.DriverWrongFragment1
import com.torrerix.component.fragment.DriverWrongFragmentSecond
import com.torrerix.component.viewmodel.DriverExerciseViewModel

/**
 * Hosts a wrong-question review of subject [EXTRA_SUB]: [EXTRA_PAGE] 0 is [DriverWrongFragment],
 * 1 [DriverWrongFragmentSecond], 2 [DriverWrongFragment1].
 */
class DriverWrongActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SUB = "sub"
        const val EXTRA_PAGE = "page"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every create, before any fragment is added, so fragments that share this
        // activity's view model see the subject; a missing extra means subject 1.
        ViewModelProvider(this)[DriverExerciseViewModel::class.java].sub = intent.getIntExtra(EXTRA_SUB, 1)
        // Runs only on a fresh start; after recreation the restored fragment stays in place.
        if (savedInstanceState == null) {
            // Any page value other than 1 or 2, including a missing one, gives
            // DriverWrongFragment.
            val fragment = when (intent.getIntExtra(EXTRA_PAGE, 0)) {
                1 -> DriverWrongFragmentSecond.newInstance()
                2 -> DriverWrongFragment1.newInstance()
                else -> DriverWrongFragment.newInstance()
            }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
