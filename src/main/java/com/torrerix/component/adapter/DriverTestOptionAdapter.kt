/*
 * Reads the question and its options from the view model on every call, so they follow the list as
 * it stands at that moment. The answer is stored through setFirstResult, and notifyDataSetChanged
 * then redraws all options in their answered colours.
 */
package com.torrerix.component.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.viewmodel.DriverTestExamViewModel

/**
 * The options of exam question [index]. The first option tapped gives the question its first
 * result (1 right, 2 wrong); once answered, the right option shows green and a wrong pick red.
 */
class DriverTestOptionAdapter(
    private val fragment: Fragment,
    private val viewModel: DriverTestExamViewModel,
    private val index: Int
) : RecyclerView.Adapter<DriverTestOptionAdapter.Holder>() {

    /**
     * The position tapped in this adapter; only the result itself is kept in the view model, so a
     * new adapter for an answered question shows the right option green but no red.
     */
    private var picked = -1

    /**
     * Needs the view model's list to reach index; an index past its end throws.
     */
    private val question get() = viewModel.chooseQuestions.value[index]

    private val options get() = question.run { listOfNotNull(optionA, optionB, optionC, optionD) }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_driver_test_option, parent, false) as TextView
    )

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Letters follow the shown order, 0 as A and 1 as B; since listOfNotNull closes gaps, a
        // null optionB makes optionC lettered B.
        val letter = ('A' + position).toString()
        holder.text.text = options[position]
        // For example, with answer "B" and position 2 tapped, B shows right, C shows wrong and A
        // and D stay plain; before any answer, all options are plain.
        val color = when {
            question.firstResult == 0 -> R.color.driver_option_text
            letter == question.answer -> R.color.driver_option_right
            position == picked -> R.color.driver_option_wrong
            else -> R.color.driver_option_text
        }
        holder.text.setTextColor(ContextCompat.getColor(holder.text.context, color))
        holder.text.setOnClickListener {
            // Only the first tap counts; once the result is set, later taps change nothing.
            if (question.firstResult != 0) return@setOnClickListener
            picked = position
            viewModel.setFirstResult(index, if (letter == question.answer) 1 else 2)
            notifyDataSetChanged()
        }
    }
}
