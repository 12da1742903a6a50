/*
 * Shows the packet fragment full-screen and finishes this activity when the fragment's exit
 * callback fires.
 */
package com.ju.lang.web.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ju.lang.web.page.fragment.TorreRixPacketFragment

/**
 * Hosts the packet page; the page's back button finishes it.
 */
class TorreRixPacketActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses a fragment the manager restored after recreation, so a second copy is never
        // added; only when none exists is a new one added.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? TorreRixPacketFragment
            ?: TorreRixPacketFragment().also {
                supportFragmentManager.beginTransaction().add(android.R.id.content, it).commit()
            }
        // Set on every create, the restored fragment included, so the exit always reaches this
        // activity instance.
        fragment.setExitCallback { finish() }
    }
}
