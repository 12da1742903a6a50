/*
 * Collects the view model's wrongQuestions flow in the fragment's view lifecycle scope and
 * replaces the whole list on each emission. Each page shows a question, its non-null options one
 * per line, and its answer. The Int of each pair is carried along but not read here.
 */
package com.torrerix.component.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import kotlinx.coroutines.launch

/**
 * Pages of a ViewPager2, one wrong question each, following the view model's wrong questions while
 * the fragment's view lives.
 */
class DriverClassWrongAdapter(
    private val fragment: Fragment,
    viewModel: DriverExerciseViewModel
) : RecyclerView.Adapter<DriverClassWrongAdapter.Holder>() {

    var wrongQuestionList: MutableList<Pair<Int, DriverQuestion>> = mutableListOf()
        private set

    init {
        // viewLifecycleOwner throws unless the fragment has a view, so the adapter must be built
        // in onViewCreated or later; collection stops when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // toMutableList makes a new list, so edits to the adapter's list do not reach the
            // emitted value.
            viewModel.wrongQuestions.collect { setList(it.toMutableList()) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: MutableList<Pair<Int, DriverQuestion>>) {
        wrongQuestionList = list
        // Rebinds every page, because an emission carries no information about what changed.
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = view.findViewById(R.id.page_question)
        val options: TextView = view.findViewById(R.id.page_options)
        val answer: TextView = view.findViewById(R.id.page_answer)
    }

    override fun getItemCount() = wrongQuestionList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_driver_class_wrong, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val question = wrongQuestionList[position].second
        holder.question.text = question.question
        // listOfNotNull drops missing options, so a question with two options shows two lines.
        holder.options.text = listOfNotNull(question.optionA, question.optionB, question.optionC, question.optionD)
            .joinToString("\n")
        holder.answer.text = fragment.getString(R.string.driver_answer, question.answer)
    }
}
