/*
 * Handles taps on plan list rows by opening CalendarActivity. The intent carries the tapped plan
 * as JSON, its position, and the fragment's background and gradient colors. It is started through
 * the fragment's launcher, so any result returns to that fragment.
 */
package com.torrerix.component.fragment

import android.content.Intent
import com.google.gson.Gson
import com.torrerix.component.activity.CalendarActivity
import com.torrerix.component.adapter.PlanAdapter
import kotlin.jvm.internal.Ref
import unnamed.StringDecoder

/**
 * Each tap replaces the Intent held in the shared ref, so holders see the latest one.
 */
class PlanItemClickListener(
    val intentRef: Ref.ObjectRef<Intent>,
    val fragment: PlanFragment
) : PlanAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        // 使用 Intent 跳转到 CalendarActivity
        intentRef.element = Intent(fragment.requireContext(), CalendarActivity::class.java)
        // position must lie within planList, or the lookup throws.
        val planJson = Gson().toJson(fragment.planList[position]) // 将计划项序列化为 JSON 字符串
        intentRef.element.putExtra(StringDecoder.decode(""), planJson)  // 将 JSON 字符串添加到 Intent 中
        intentRef.element.putExtra(StringDecoder.decode(""), position)  // 添加计划项的位置
        intentRef.element.putExtra(StringDecoder.decode(""), fragment.bg)  // 添加背景
        intentRef.element.putExtra(StringDecoder.decode(""), fragment.startColor)  // 添加开始颜色
        intentRef.element.putExtra(StringDecoder.decode(""), fragment.endColor)  // 添加结束颜色
        fragment.launcher.launch(intentRef.element)  // 启动带有 Intent 的活动
    }


}
