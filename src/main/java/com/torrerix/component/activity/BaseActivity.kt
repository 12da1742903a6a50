/*
 * Runs the subclass hooks in a fixed order inside onCreate: createViewBinding first, then the
 * binding becomes the content view, then onViewInflate.
 */
package com.torrerix.component.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Inflates the screen's binding, sets it as the content and hands over to [onViewInflate].
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun createViewBinding(): VB

    abstract fun onViewInflate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        // Called last, so onViewInflate can use binding and its views; binding is unset before
        // onCreate, and reading it earlier throws.
        onViewInflate()
    }
}
