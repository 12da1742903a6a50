/*
 * Uses the same pager of wrong questions and the same last, next and back handling as
 * DriverWrongFragment, but sets its own button images. Its delete handler writes the current entry
 * and the whole list to the log before calling deleteWrongQuestion. When the page shown is 0, the
 * first entry is removed from the list and a new adapter is built and filled with that shortened
 * list. On any other page, the list and the adapter stay as they are.
 */
package com.torrerix.component.fragment

import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.torrerix.component.R
import com.torrerix.component.adapter.DriverClassWrongAdapter
import com.torrerix.component.databinding.FragmentDriverClassWrongBinding
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import unnamed.StringDecoder

class DriverWrongFragment1 : BaseFragment<FragmentDriverClassWrongBinding>() {

    companion object {

        fun newInstance(): DriverWrongFragment1 {
            return DriverWrongFragment1()
        }
    }

    private val viewModel: DriverExerciseViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DriverExerciseViewModel::class.java)
    }

    override fun createViewBinding(): FragmentDriverClassWrongBinding {
        return FragmentDriverClassWrongBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onViewInflate() {
        binding.type.text = if (viewModel.sub == 1) StringDecoder.decode("oMn2purcnsv4g82o29jL") else StringDecoder.decode("oMn2purcn+jjg82o29jL")
        binding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // These two image calls are the only setup steps that differ from the other wrong-question
        // fragments.
        binding.last.setImageResource(R.mipmap.btn_driver_last)
        binding.next.setImageResource(R.mipmap.btn_driver_next)
        val adapter = DriverClassWrongAdapter(this, viewModel)
        binding.viewPager.adapter = adapter
        binding.viewPager.isUserInputEnabled = false
        binding.last.setOnClickListener {
            binding.viewPager.currentItem--
        }
        binding.next.setOnClickListener {
            binding.viewPager.currentItem++
        }
        binding.delete.setOnClickListener {
            if(!adapter.wrongQuestionList.isEmpty()){
                Log.d(StringDecoder.decode("Ey8g"),StringDecoder.decode("KAAxKBQFMx0eBjhFV0Bz")+adapter.wrongQuestionList[binding.viewPager.currentItem].first)
                // wrongList holds the list that wrongQuestionList returns. The page-0 branch below
                // shortens this same list before handing it to setList.
                val wrongList=adapter.wrongQuestionList
                Log.d(StringDecoder.decode("IwoD"),wrongList.toString())
                viewModel.deleteWrongQuestion(adapter.wrongQuestionList[binding.viewPager.currentItem].first.toInt(), adapter.wrongQuestionList[binding.viewPager.currentItem].second.id)
                // The view model call comes first for every page, and the local list is trimmed
                // only for page 0.
                if (binding.viewPager.currentItem==0) {
                    // drop the first entry and rebuild the pager with the remaining list
                    wrongList.removeAt(0)
                    val newAdapter = DriverClassWrongAdapter(this, viewModel)
                    // The new adapter is attached to the pager before setList fills it with the
                    // remaining entries.
                    binding.viewPager.adapter = newAdapter
                    newAdapter.setList(wrongList)
                }
            }

        }
    }

}
