package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrerix.component.databinding.ComponentActivityRulerBinding

class RulerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null): JsonBaseView(context, attributeSet) {

    val binding = ComponentActivityRulerBinding.inflate(LayoutInflater.from(context))

    override fun onCreate() {
        addView(binding.root)
        initView()
    }

    override fun onPause() { }

    override fun onResume() { }

    override fun onDestroy() { }

    override fun setViewJson(viewJson: String) { }

    override fun setDataJson(dataJson: String) { }

    override fun setDataListJson(dataListJson: String) { }

    private fun initView() {
        
    }
}
