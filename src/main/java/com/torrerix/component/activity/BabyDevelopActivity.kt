/*
 * Shows the record form that BaseActivity inflates, with a background image taken from the intent.
 * On save it returns the typed name and date to the caller as a result, then finishes.
 */
package com.torrerix.component.activity

import android.app.Activity
import android.content.Intent
import com.torrerix.component.data.BabyMainData
import com.torrerix.component.databinding.ComponentActivityBabyDevelopBinding
import com.torrerix.component.util.GlideUtils
import unnamed.StringDecoder.decode

/**
 * Lets the user enter a baby record; save returns it to BabyDevelop2Fragment as a [BabyMainData] extra.
 */
class BabyDevelopActivity : BaseActivity<ComponentActivityBabyDevelopBinding>() {

    override fun createViewBinding(): ComponentActivityBabyDevelopBinding =
        ComponentActivityBabyDevelopBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        // The background the fragment hands over, under the same hidden key it writes.
        GlideUtils.loadBackground(this, binding.root, intent.getStringExtra(decode("")))
        binding.save.setOnClickListener {
            // Both fields are taken as typed, empty ones included; nothing is checked before the
            // result is returned.
            val data = BabyMainData(binding.babyName.text.toString(), binding.babyDate.text.toString())
            // Returned under the hidden key BabyDevelop2Fragment.onActivityResult reads.
            setResult(Activity.RESULT_OK, Intent().putExtra(decode(""), data))
            // The result reaches the caller only through this path; leaving any other way gives
            // RESULT_CANCELED with no data.
            finish()
        }
    }
}
