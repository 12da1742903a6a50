package com.torrerix.component.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.databinding.ComponentFragmentSearchClipBinding
import java.io.File
import java.io.FileOutputStream
import unnamed.BitmapLoader
import unnamed.StringDecoder

/**
 * 搜索剪切
 */
class SearchClipActivity : BaseActivity<ComponentFragmentSearchClipBinding>() {

    private var searchQuestionsViewData: SearchQuestionsViewData? = null

    override fun onViewInflate() {
        searchQuestionsViewData = this.intent.getSerializableExtra(StringDecoder.decode("")) as SearchQuestionsViewData?
            ?: throw NullPointerException(StringDecoder.decode(""))
        val imgUrl = intent?.extras?.getString(StringDecoder.decode(""))
        binding.apply {
            imgUrl?.let {
                BitmapLoader.loader.decodeFile(this@SearchClipActivity, it)?.let { bitmap ->
                    pictureEditView.setPicture(bitmap)
                }
            }
            confirm.setOnClickListener {
                try {
                    val clipBitmap = pictureEditView.clipBitmap
                    if (null == imgUrl || null == searchQuestionsViewData) {
                        return@setOnClickListener
                    }

                    val intent = Intent(this@SearchClipActivity, PhotoSearchResultActivity::class.java)
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + bitmapToUri(clipBitmap))
                    intent.putExtra(StringDecoder.decode(""), bitmapToUri(clipBitmap)!!.toString())
                    intent.putExtra(StringDecoder.decode(""), searchQuestionsViewData)
                    startActivity(intent)
                } catch (e: Exception) {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e)
                    ToastUtils.showShort(StringDecoder.decode(""))
                }

            }
            close.setOnClickListener {
                finish()
            }
        }
    }

    override fun createViewBinding(): ComponentFragmentSearchClipBinding = ComponentFragmentSearchClipBinding.inflate(layoutInflater)


    private fun bitmapToUri(bitmap: Bitmap): Uri? {
        try {
            val file = File(cacheDir, StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""))
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(this, packageName + StringDecoder.decode(""), file)
            } else {
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.message)
        }
        return null
    }
}
