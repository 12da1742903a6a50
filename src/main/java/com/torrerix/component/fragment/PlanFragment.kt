package com.torrerix.component.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.PlanAdapter
import com.torrerix.component.data.PlanData
import com.torrerix.component.databinding.ComponentFragmentPlanBinding
import kotlin.jvm.internal.Ref

/**
 * A list of plans; tapping one opens its calendar (CalendarActivity) through [launcher], see PlanItemClickListener.
 * The plans (JSON), the background and the two colours come in the arguments of [newInstance].
 */
class PlanFragment : BaseFragment<ComponentFragmentPlanBinding>() {

    val planList: MutableList<PlanData> = mutableListOf()
    var bg: String = ""
    var startColor: String = ""
    var endColor: String = ""

    // CalendarActivity hands nothing back.
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        planList.addAll(Gson().fromJson<List<PlanData>>(args.getString(KEY_PLANS), object : TypeToken<List<PlanData>>() {}.type))
        bg = args.getString(KEY_BG, "")
        startColor = args.getString(KEY_START_COLOR, "")
        endColor = args.getString(KEY_END_COLOR, "")
    }

    override fun createViewBinding(): ComponentFragmentPlanBinding =
        ComponentFragmentPlanBinding.inflate(LayoutInflater.from(requireContext()))

    override fun onViewInflate() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = PlanAdapter(planList, PlanItemClickListener(Ref.ObjectRef(), this))
    }

    companion object {
        private const val KEY_PLANS = "plans"
        private const val KEY_BG = "bg"
        private const val KEY_START_COLOR = "startColor"
        private const val KEY_END_COLOR = "endColor"

        fun newInstance(plansJson: String, bg: String, startColor: String, endColor: String) = PlanFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_PLANS, plansJson)
                putString(KEY_BG, bg)
                putString(KEY_START_COLOR, startColor)
                putString(KEY_END_COLOR, endColor)
            }
        }
    }
}
