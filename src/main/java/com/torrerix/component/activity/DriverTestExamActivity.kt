/*
 * Uses a bare ViewPager2 as the whole screen. It prepares the question database, then asks
 * DriverTestExamViewModel to pick questions for the subject unless it already holds some. It waits
 * for the first non-empty list before giving the pager an adapter sized to that list.
 */
package com.torrerix.component.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.torrerix.component.fragment.DriverTestPageFragment1
import com.torrerix.component.viewmodel.DriverClassViewModel
import com.torrerix.component.viewmodel.DriverTestExamViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A mock exam of subject [EXTRA_SUB]: seeds the question bank if it is empty, then shows one
 * [DriverTestPageFragment1] per chosen question, in a pager.
 */
class DriverTestExamActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SUB = "sub"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = ViewPager2(this)
        setContentView(pager)
        ViewModelProvider(this)[DriverClassViewModel::class.java].initDatabase(this)
        val viewModel = ViewModelProvider(this)[DriverTestExamViewModel::class.java]
        // The view model survives recreation, so its questions are kept and not picked again; a
        // missing extra means subject 1.
        if (viewModel.chooseQuestions.value.isEmpty()) viewModel.load(intent.getIntExtra(EXTRA_SUB, 1))
        lifecycleScope.launch {
            // Suspends until the list has questions; the count is read once, so later changes to
            // the list do not resize the pager.
            val count = viewModel.chooseQuestions.first { it.isNotEmpty() }.size
            pager.adapter = object : FragmentStateAdapter(this@DriverTestExamActivity) {
                override fun getItemCount() = count

                // Each page gets only its position, used as the question's index.
                override fun createFragment(position: Int) = DriverTestPageFragment1.newInstance(position)
            }
        }
    }
}
