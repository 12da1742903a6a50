package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.activity.BoCaiEditActivity
import com.torrerix.component.activity.BoCaiReadActivity
import com.torrerix.component.adapter.ReadBookQuickAdapter
import com.torrerix.component.data.BoCaiData
import com.torrerix.component.data.ReadBookManager
import com.torrerix.component.databinding.BoCaiReadbookViewBinding
import com.torrerix.component.util.GlideUtils
import unnamed.StringDecoder

class ReadBookView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null): JsonBaseView(context, attributeSet) {

    private var data: BoCaiData? = null
    val binding = BoCaiReadbookViewBinding.inflate(LayoutInflater.from(context))
    val adapter = ReadBookQuickAdapter()

    init {
        addView(binding.root)
        ReadBookManager.setApplicationContext(context)
    }

    override fun onCreate() {
        data?.let {
            GlideUtils.loadImage(context, binding.image, it.bgImgUrl)
        }

        binding.recycler.layoutManager =
            LinearLayoutManager(context)
        binding.recycler.addItemDecoration(VerticalSpacingItemDecoration(12, false))
        binding.recycler.adapter = adapter
        val items = ReadBookManager.requestData().toMutableList()
        items.shuffle()
        adapter.setNewInstance(items)

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val intent = Intent(context, BoCaiReadActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), item)
            intent.putExtra(StringDecoder.decode(""), data)
            context.startActivity(intent)
        }

        binding.image.setOnClickListener {
            val intent = Intent(context, BoCaiEditActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), data)
            context.startActivity(intent)
        }

        ReadBookManager.saveDataList(items.toMutableSet())

        initData()
    }

    override fun onResume() {
        adapter?.let {
            val items = ReadBookManager.requestData()
            it.setNewInstance(items.toMutableList())
        }
    }

    override fun onPause() { }

    override fun onDestroy() { }

    override fun setViewJson(viewJson: String) { }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) {
            data = Gson().fromJson(dataJson, BoCaiData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) { }

    private fun initData() {
        val items = ReadBookManager.requestData()

        // 获取已解锁的书籍
        val dataList = items.filter { it.state }
    }
}
