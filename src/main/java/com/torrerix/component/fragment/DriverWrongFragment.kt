/*
 * Shows the wrong questions from the activity-scoped DriverExerciseViewModel in a pager that moves
 * only through the last and next buttons. The delete button sends the current page's entry to
 * deleteWrongQuestion. The adapter receives this fragment and the same view model, so the adapter
 * and the delete handler share one source of data.
 */
package com.torrerix.component.fragment

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.torrerix.component.adapter.DriverClassWrongAdapter
import com.torrerix.component.databinding.FragmentDriverClassWrongBinding
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import unnamed.StringDecoder

class DriverWrongFragment : BaseFragment<FragmentDriverClassWrongBinding>() {

    companion object {

        fun newInstance(): DriverWrongFragment {
            return DriverWrongFragment()
        }
    }

    /**
     * The lazy delegate delays requireActivity until first use. Scoping the provider to the
     * activity returns the instance the activity and its other fragments also receive.
     */
    private val viewModel: DriverExerciseViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DriverExerciseViewModel::class.java)
    }

    override fun createViewBinding(): FragmentDriverClassWrongBinding {
        return FragmentDriverClassWrongBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onViewInflate() {
        // When sub is 1 the header gets the first string. Every other value of sub gets the
        // second.
        binding.type.text = if (viewModel.sub == 1) StringDecoder.decode("oMn2purcnsv4g82o29jL") else StringDecoder.decode("oMn2purcn+jjg82o29jL")
        binding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        val adapter = DriverClassWrongAdapter(this, viewModel)
        binding.viewPager.adapter = adapter
        // Swiping is turned off, so pages change only through the last and next handlers.
        binding.viewPager.isUserInputEnabled = false
        binding.last.setOnClickListener {
            binding.viewPager.currentItem--
        }
        binding.next.setOnClickListener {
            binding.viewPager.currentItem++
        }
        binding.delete.setOnClickListener {
            // The early return keeps the lookup from indexing an empty list. The entry's first is
            // converted with toInt, and its second supplies the id.
            if (adapter.wrongQuestionList.isEmpty()) return@setOnClickListener
            viewModel.deleteWrongQuestion(adapter.wrongQuestionList[binding.viewPager.currentItem].first.toInt(), adapter.wrongQuestionList[binding.viewPager.currentItem].second.id)
        }
    }

}
