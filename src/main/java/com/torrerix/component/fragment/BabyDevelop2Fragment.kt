package com.torrerix.component.fragment

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.activity.BabyDevelopActivity
import com.torrerix.component.adapter.BabyDevelop2Adapter
import com.torrerix.component.data.BabyMainData
import com.torrerix.component.data.BabyMainDataList
import com.torrerix.component.databinding.ComponentFragmentBabyDevelopBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.VerticalSpacingItemDecoration
import com.tencent.mmkv.MMKV
import unnamed.ImageLoader
import unnamed.StringDecoder.decode

class BabyDevelop2Fragment :
    BaseFragment<ComponentFragmentBabyDevelopBinding>(){
    private lateinit var adapter:BabyDevelop2Adapter
    private val datalist:MutableList<BabyMainData> = mutableListOf()
    var bg:String=decode("")
    var secondBg:String=decode("")
    private fun initData(){
        val str=arguments?.getString(decode(""))?:""
        if(str== decode("")){
            bg=decode("")
            GlideUtils.loadBackground(requireContext(),binding.bg,bg,)
            secondBg=decode("")
            ImageLoader.with(requireContext().applicationContext).load(decode("")).into(binding.babyAdd)
            adapter.setMColor(decode(""),bg,null)
        }
    }
    override fun createViewBinding(): ComponentFragmentBabyDevelopBinding {
        return ComponentFragmentBabyDevelopBinding.inflate(LayoutInflater.from(requireContext()))
    }
    fun getData(): BabyMainDataList?{
        val data=MMKV.defaultMMKV().decodeParcelable(decode(""),BabyMainDataList::class.java)
        Log.d(decode(""),decode("")+data)
        return data
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==200 && resultCode== Activity.RESULT_OK){
            val babyData= data?.getParcelableExtra<BabyMainData>(decode(""))
            if(babyData!=null){
                datalist.add(babyData)
                Log.d(decode(""),decode("")+babyData)
                saveData(datalist)
                adapter.notifyDataSetChanged()
            }else{
                throw NullPointerException(decode(""))
            }
        }
    }

    override fun onDestroy() {
        saveData(datalist)
        super.onDestroy()
    }

    override fun onViewInflate() {
        ImageLoader.with(requireContext().applicationContext).load(decode("")).into(binding.theme)
        ImageLoader.with(requireContext().applicationContext).load(decode("")).into(binding.titleBt)
        ImageLoader.with(requireContext().applicationContext).load(decode("")).into(binding.babyAdd)
        GlideUtils.loadBackground(requireContext(),binding.bg,bg)
        getData()?.let { datalist.clear(); datalist.addAll(it.babyList) }
        binding.apply {
            recyclerView.layoutManager=LinearLayoutManager(requireContext())
            val adapter=BabyDevelop2Adapter(datalist,requireContext()).also {this@BabyDevelop2Fragment.adapter=it  }
            recyclerView.adapter=adapter
            recyclerView.addItemDecoration(VerticalSpacingItemDecoration(10, false))
            babyAdd.setOnClickListener {
                startActivityForResult(Intent(requireContext(),BabyDevelopActivity::class.java).apply {
                    putExtra(decode(""),secondBg)
                },200)
            }
        }
        initData()
    }

    fun saveData(datalist: List<BabyMainData>){
        MMKV.defaultMMKV().encode(decode(""), BabyMainDataList(datalist).also { Log.d(decode(""),decode("")+it)})
    }
}
