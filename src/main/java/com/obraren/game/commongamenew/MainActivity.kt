/*
 * Puts ComponentPageFragment in the content view when the activity is first created.
 */
package com.obraren.game.commongamenew

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torrerix.component.fragment.ComponentPageFragment

/**
 * The launcher: shows the component page.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment, and replacing it again would lose its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ComponentPageFragment())
                .commit()
        }
    }
}
