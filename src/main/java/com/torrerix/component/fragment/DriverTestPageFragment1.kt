package com.torrerix.component.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.adapter.DriverTestOptionAdapter
import com.torrerix.component.data.DriverExamViewData
import com.torrerix.component.database.driverTest.DriverTest
import com.torrerix.component.databinding.DialogDriverTestBinding
import com.torrerix.component.databinding.FragmentDriverTestPageBinding
import com.torrerix.component.viewmodel.DriverTestExamViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.DateUtils
import unnamed.SpProvider
import unnamed.StringDecoder

class DriverTestPageFragment1 : BaseFragment<FragmentDriverTestPageBinding>() {

    companion object {
        fun newInstance(
            index: Int
        ): DriverTestPageFragment1 {
            val fragment = DriverTestPageFragment1()
            fragment.arguments = Bundle().apply {
                putInt(StringDecoder.decode(""), index)
            }
            return fragment
        }
    }

    private var styleData: DriverExamViewData? = null
    internal var sub = 0
    internal var driverList = ArrayList<DriverExam>()


    private var mThemeColor = Color.parseColor(StringDecoder.decode(""))

    internal val viewModel: DriverTestExamViewModel by lazy {
        ViewModelProvider(requireActivity())[DriverTestExamViewModel::class.java]
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInflate() {

        styleData?.let {
            mThemeColor = Color.parseColor(it.themeColor)
            binding.submit.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.submit.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.root.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }

        binding.imageView6.setText(StringDecoder.decode(""))

        val index = arguments?.getInt(StringDecoder.decode("")) ?: 0

        val questions = viewModel.chooseQuestions.value[index]


        binding.submit.text = StringDecoder.decode("")

        // 去掉拆分后的第一段
        binding.question.text = StringDecoder.decode("") + questions.question.split(StringDecoder.decode("")).toMutableList().apply {
            removeAt(0)
        }.joinToString(StringDecoder.decode(""))

        binding.optionList.adapter = DriverTestOptionAdapter(this,viewModel,index)

        binding.back.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.submit.setOnClickListener {
            CustomDialogFragment(
                R.layout.dialog_driver_test,
                { view, dialog ->
                    val binding = DialogDriverTestBinding.bind(view)
                    binding.think.setImageResource(R.mipmap.btn_driver_think)
                    binding.confirm.setImageResource(R.mipmap.btn_driver_confirm)
                    binding.confirmLong.setImageResource(R.mipmap.btn_drivier_long_confirm)

                    binding.unDone.text = viewModel.chooseQuestions.value.filter { it.firstResult == 0 }.size.toString()

                    binding.wrong.text = viewModel.chooseQuestions.value.filter { it.firstResult == 2 }.size.toString()
                    binding.score.text = viewModel.chooseQuestions.value.filter { it.firstResult == 1 }.size.toString()

                    if(binding.unDone.text.toString().toInt() == 0){
                        binding.think.visibility = View.GONE
                        binding.confirm.visibility = View.GONE
                        binding.confirmLong.visibility = View.VISIBLE
                        binding.confirmLong.setOnClickListener {
                            // sub 为 1 时每题 1 分，否则每题 2 分
                            viewModel.submit(DriverTest(sub = viewModel.sub, score = viewModel.chooseQuestions.value.filter { it.firstResult == 1 }.size * if(viewModel.sub == 1) {
                                1
                            }else {
                                2
                            }))

                            sub = viewModel.sub

                            if(sub == 1){

                                val data = SpProvider.getPreferences(requireContext()).getString(StringDecoder.decode(""), "") ?: ""
                                if (!data.isBlank()) {
                                    driverList = Gson().fromJson(
                                        data,
                                        object : TypeToken<ArrayList<DriverExam>>() {}.type // 指定 TypeToken 为 ArrayList<DriverExam>
                                    )
                                }
                                driverList.add(DriverExam(
                                    noneDo = binding.unDone.text.toString(),
                                    wrong = binding.wrong.text.toString(),
                                    score = binding.score.text.toString(),
                                    date = DateUtils.formatDate(System.currentTimeMillis())
                                ))
                                SpProvider
                                    .getPreferences(requireContext())
                                    .putString(StringDecoder.decode(""),Gson().toJson(driverList))
                            }else if(sub == 2){
                                val data = SpProvider.getPreferences(requireContext()).getString(StringDecoder.decode(""), "") ?: ""
                                if (!data.isBlank()) {
                                    driverList = Gson().fromJson(
                                        data,
                                        object : TypeToken<ArrayList<DriverExam>>() {}.type // 指定 TypeToken 为 ArrayList<DriverExam>
                                    )
                                }
                                driverList.add(DriverExam(
                                    noneDo = binding.unDone.text.toString(),
                                    wrong = binding.wrong.text.toString(),
                                    score = binding.score.text.toString(),
                                    date = DateUtils.formatDate(System.currentTimeMillis())
                                ))
                                SpProvider
                                    .getPreferences(requireContext())
                                    .putString(StringDecoder.decode(""),Gson().toJson(driverList))
                            }
                            dialog.dismiss()
                            activity?.onBackPressed()
                        }
                    }

                    binding.think.setOnClickListener {
                        dialog.dismiss()
                    }
                    binding.confirm.setOnClickListener {
                        // sub 为 1 时每题 1 分，否则每题 2 分
                        viewModel.submit(DriverTest(sub = viewModel.sub, score = viewModel.chooseQuestions.value.filter { it.firstResult == 1 }.size * if(viewModel.sub == 1) {
                            1
                        }else {
                            2
                        }))

                        sub = viewModel.sub

                        if(sub == 1){

                            val data = SpProvider.getPreferences(requireContext()).getString(StringDecoder.decode(""), "") ?: ""
                            if (!data.isBlank()) {
                                driverList = Gson().fromJson(
                                    data,
                                    object : TypeToken<ArrayList<DriverExam>>() {}.type // 指定 TypeToken 为 ArrayList<DriverExam>
                                )
                            }
                            driverList.add(DriverExam(
                                noneDo = binding.unDone.text.toString(),
                                wrong = binding.wrong.text.toString(),
                                score = binding.score.text.toString(),
                                date = DateUtils.formatDate(System.currentTimeMillis())
                            ))
                            SpProvider
                                .getPreferences(requireContext())
                                .putString(StringDecoder.decode(""),Gson().toJson(driverList))
                        }else if(sub == 2){
                            val data = SpProvider.getPreferences(requireContext()).getString(StringDecoder.decode(""), "") ?: ""
                            if (!data.isBlank()) {
                                driverList = Gson().fromJson(
                                    data,
                                    object : TypeToken<ArrayList<DriverExam>>() {}.type // 指定 TypeToken 为 ArrayList<DriverExam>
                                )
                            }
                            driverList.add(DriverExam(
                                noneDo = binding.unDone.text.toString(),
                                wrong = binding.wrong.text.toString(),
                                score = binding.score.text.toString(),
                                date = DateUtils.formatDate(System.currentTimeMillis())
                            ))
                            SpProvider
                                .getPreferences(requireContext())
                                .putString(StringDecoder.decode(""),Gson().toJson(driverList))
                        }
                        dialog.dismiss()
                        activity?.onBackPressed()
                    }
                }, { }
            ).show(childFragmentManager, StringDecoder.decode(""))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chooseQuestions.collect{
                binding.correctQuestion.text = viewModel.chooseQuestions.value.filter { it.firstResult == 1 }.size.toString()

                binding.wrongQuestion.text = viewModel.chooseQuestions.value.filter { it.firstResult == 2 }.size.toString()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.time.collect{
                binding.time.text = DateUtils.formatTime(it)
            }
        }
    }

    override fun createViewBinding(): FragmentDriverTestPageBinding {
        return FragmentDriverTestPageBinding.inflate(LayoutInflater.from(requireContext()))
    }

    data class DriverExam(
        val noneDo : String,
        val wrong : String,
        val score:String,
        val date : String
    )
}
