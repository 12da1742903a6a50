package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.activity.CaptureSearchActivity
import com.torrerix.component.activity.TextSearchOperateActivity
import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.databinding.ComponentViewSearchQuestionsBinding
import unnamed.DialogHelper
import unnamed.ImageLoader
import unnamed.StringDecoder

class SearchQuestionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): JsonBaseView(context, attrs) {

    private val binding: ComponentViewSearchQuestionsBinding = ComponentViewSearchQuestionsBinding.inflate(LayoutInflater.from(context))

    var searchQuestionsViewData: SearchQuestionsViewData? = null

    init {
        addView(binding.root)
    }

    override fun onCreate() {
        initView()
    }

    override fun onPause() { }

    override fun onResume() { }

    override fun onDestroy() { }

    override fun setViewJson(viewJson: String) { }

    override fun setDataJson(dataJson: String) {
        searchQuestionsViewData = Gson().fromJson(dataJson, SearchQuestionsViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) { }

    private fun initView() {
        val viewData = searchQuestionsViewData
        viewData?.let {
            ImageLoader.with(context).load(viewData.photoSearchImgUrl).into(binding.captureSearchRoot)
            ImageLoader.with(context).load(viewData.textSearchImgUrl).into(binding.textSearchRoot)
            ImageLoader.with(context).load(viewData.moreImgUrl).into(binding.moreSearchRoot)
        }
        binding.captureSearchRoot.setOnClickListener {
            DialogHelper.showConfirm(requireActivity(), StringDecoder.decode(""), StringDecoder.decode("")) {
                val intent = Intent(context, CaptureSearchActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), searchQuestionsViewData)
                context.startActivity(intent)
            }
        }

        binding.textSearchRoot.setOnClickListener {
            val intent = Intent(context, TextSearchOperateActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), false)
            intent.putExtra(StringDecoder.decode(""), searchQuestionsViewData)
            context.startActivity(intent)
        }
    }
}
