/*
 * Adds BabyDevelop2Fragment to the content view on first creation only. After recreation the
 * fragment manager restores it, so adding it again would stack a second copy.
 */
package com.torrerix.component.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torrerix.component.fragment.BabyDevelop2Fragment

/**
 * Shortest host of [BabyDevelop2Fragment]: shows it as the whole screen.
 */
class BabyDevelop2HostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, BabyDevelop2Fragment()).commit()
        }
    }
}
