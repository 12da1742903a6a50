package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.torrerix.component.data.ScanIdentifyData
import com.torrerix.component.fragment.ScanFragment
import com.torrerix.component.fragment.ScanIdentifyFragment
import unnamed.StringDecoder
import unnamed.SpProvider

class ScanIdentifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {
    private var scanIdentifyData: ScanIdentifyData? = null
    private var hasHome = true

    init {
        id = View.generateViewId()
    }

    private fun checkPermission() {
        val fragment: Fragment = if (hasHome) {
            ScanFragment()
        } else {
            ScanIdentifyFragment()
        }

        val bundle = Bundle()
        scanIdentifyData?.let {
            bundle.putSerializable(StringDecoder.decode(""), it)
        }
        fragment.arguments = bundle
        requireFragment().childFragmentManager.beginTransaction()
            .add(id, fragment)
            .commitAllowingStateLoss()
    }

    override fun onCreate() {
        checkPermission()
    }

    override fun onPause() { }

    override fun onResume() { }

    override fun onDestroy() { }

    override fun setViewJson(viewJson: String) { }

    override fun setDataJson(dataJson: String) {
        scanIdentifyData = Gson().fromJson(dataJson, ScanIdentifyData::class.java)
        hasHome = scanIdentifyData?.hasHome ?: true
        SpProvider.mmkv().putInt(StringDecoder.decode(""), scanIdentifyData?.maxScan ?: 3)
    }

    override fun setDataListJson(dataListJson: String) { }
}
