/*
 * Shows the wrong questions from the activity-scoped DriverExerciseViewModel with the Second
 * layout binding. Its setup matches DriverWrongFragment: a header chosen by sub, back, last and
 * next buttons, and a delete that passes the current entry to deleteWrongQuestion.
 */
package com.torrerix.component.fragment

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.torrerix.component.adapter.DriverClassWrongAdapter
import com.torrerix.component.databinding.FragmentDriverClassWrongSecondBinding
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import unnamed.StringDecoder

class DriverWrongFragmentSecond : BaseFragment<FragmentDriverClassWrongSecondBinding>() {

    companion object {

        fun newInstance(): DriverWrongFragmentSecond {
            return DriverWrongFragmentSecond()
        }
    }

    /**
     * Created lazily, so the activity is looked up only after attachment, and the instance is
     * shared across the activity.
     */
    private val viewModel: DriverExerciseViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DriverExerciseViewModel::class.java)
    }

    override fun createViewBinding(): FragmentDriverClassWrongSecondBinding {
        return FragmentDriverClassWrongSecondBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onViewInflate() {
        // Only sub equal to 1 selects the first header string.
        binding.type.text = if (viewModel.sub == 1) StringDecoder.decode("oMn2purcnsv4g82o29jL") else StringDecoder.decode("oMn2purcn+jjg82o29jL")
        binding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        val adapter = DriverClassWrongAdapter(this, viewModel)
        binding.viewPager.adapter = adapter
        // User swipes are disabled, so the last and next buttons alone change the page.
        binding.viewPager.isUserInputEnabled = false
        binding.last.setOnClickListener {
            binding.viewPager.currentItem--
        }
        binding.next.setOnClickListener {
            binding.viewPager.currentItem++
        }
        binding.delete.setOnClickListener {
            // Returning on an empty list keeps the index lookup from running. Otherwise first goes
            // through toInt and second provides the id.
            if (adapter.wrongQuestionList.isEmpty()) return@setOnClickListener
            viewModel.deleteWrongQuestion(adapter.wrongQuestionList[binding.viewPager.currentItem].first.toInt(), adapter.wrongQuestionList[binding.viewPager.currentItem].second.id)
        }
    }

}
