package com.torrerix.component.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.torrerix.component.data.ComputeUtilsData
import com.torrerix.component.databinding.ComponentActivityComputeBloodBinding
import com.torrerix.component.dialog.ComputeBloodResultDialog
import com.torrerix.component.dialog.ComputeChooseDialog
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.GlideUtils

import unnamed.DateUtils
import unnamed.StringDecoder
import unnamed.limitInput

class ComputeCommonActivity : BaseActivity<ComponentActivityComputeBloodBinding>() {

    private var data: ComputeUtilsData? = null
    var resultYours: String = ""
    var resultMate: String = ""

    // Keyed by the two selected blood types concatenated
    private val map = mapOf(
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
        StringDecoder.decode("") to BloodData(StringDecoder.decode(""), StringDecoder.decode("")),
    )


    override fun createViewBinding() =
        ComponentActivityComputeBloodBinding.inflate(LayoutInflater.from(this))

    private fun getData() {
        val dataStr = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        if (dataStr.isNotBlank()) {
            data = Gson().fromJson<ComputeUtilsData>(dataStr, ComputeUtilsData::class.java)
            data?.apply {
                if (secondBgUrl.isNotBlank()) {
                    GlideUtils.loadBackground(secondBgUrl, binding.root)
                }
                buttonColor?.let {
                    if (it.isNotBlank()) {
                        binding.computeCompute.setBackgroundColor(Color.parseColor(it))
                    }
                }
            }
        }
    }

    private fun initBloodView() {
        binding.computeYoursBlood.setOnClickListener {
            ComputeChooseDialog(this, data) {
                binding.computeYoursBlood.setText(it)
                resultYours = it
            }.show()
        }
        binding.computeMateBlood.setOnClickListener {
            ComputeChooseDialog(this, data) {
                binding.computeMateBlood.setText(it)
                resultMate = it
            }.show()
        }
        binding.computeCompute.setOnClickListener {
            if (resultYours.isBlank()) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (resultMate.isBlank()) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Try both orders of the pair before falling back
            val bloodData = map[resultYours + resultMate]
                ?: map[resultMate + resultYours]
                ?: BloodData(StringDecoder.decode(""), StringDecoder.decode(""))
            ComputeBloodResultDialog(this, bloodData, data).show()
        }
    }

    private fun initHeight() {
        binding.computeTitle.setText(StringDecoder.decode(""))
        binding.computeTv1.setText(StringDecoder.decode(""))
        binding.computeTv2.setText(StringDecoder.decode(""))
        binding.computeCompute.setText(StringDecoder.decode(""))
        binding.computeYoursBlood.visibility = View.GONE
        binding.computeMateBlood.visibility = View.GONE
        binding.computeHeightMate.visibility = View.VISIBLE
        binding.computeHeightMan.visibility = View.VISIBLE
        binding.computeHeightMan.limitInput(4, 2)
        binding.computeHeightMate.limitInput(4, 2)
        binding.computeCompute.setOnClickListener {
            val manHeight = binding.computeHeightMan.text.toString()
            val femaleHeight = binding.computeHeightMate.text.toString()
            if (manHeight.isBlank()) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (femaleHeight.isBlank()) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            ComputeBloodResultDialog(this, BabyHeight(manHeight, femaleHeight), data)
                .show()
        }
    }

    private fun initPregnant() {
        binding.computeTitle.setText(StringDecoder.decode(""))
        binding.computeTv1.setText(StringDecoder.decode(""))
        binding.computeTv2.setText(StringDecoder.decode(""))
        binding.computeStatement.visibility = View.VISIBLE
        binding.computeCompute.setText(StringDecoder.decode(""))
        binding.computeYoursBlood.setOnClickListener {
            ComputeChooseDialog(this, data) {
                resultYours = it
                binding.computeYoursBlood.setText(it + StringDecoder.decode(""))
            }.show()
        }
        binding.computeMateBlood.setOnClickListener {
            DatePickerDialog(this) {
                resultMate = "${it.year}-${it.monthOfYear + 1}-${it.dayOfMonth}"
                binding.computeMateBlood.setText(resultMate)
            }.apply {
                show()
                setCancelable(true)
                setCanceledOnTouchOutside(true)
            }
        }
        binding.computeCompute.setOnClickListener {
            if (resultYours.isBlank()) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (resultMate.isBlank()) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val time = DateUtils.toMillis(resultMate)
            // Due date: 280, 287 or 273 days after the selected date, depending on the chosen option
            val dueTime = when (resultYours) {
                StringDecoder.decode("") -> time + 280 * 86400000L
                StringDecoder.decode("") -> time + 287 * 86400000L
                else -> time + 273 * 86400000L
            }
            val date = DateUtils.formatDate(dueTime)
            val week = DateUtils.daysBetween(time, System.currentTimeMillis()) / 7
            if (week > 42) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val pregnant = Pregnant(date, if (week < 0) "0" else week.toString())
            ComputeBloodResultDialog(this, pregnant, data).show()
        }

    }

    private fun initView() {
        binding.computeBack.setOnClickListener { finish() }
        data?.apply {
            when (babyUtilsType) {
                StringDecoder.decode("") -> {
                    initBloodView()
                }

                StringDecoder.decode("") -> {
                    initPregnant()
                }

                StringDecoder.decode("") -> {
                    initHeight()
                }
            }
        }
    }

    override fun onViewInflate() {
        getData()
        initView()
    }

    data class Pregnant(val preDate: String, val week: String)

    data class BabyHeight(val manHeight: String, val femaleHeight: String)

    data class BloodData(val possibleStr: String, val imPossibleStr: String)
}
