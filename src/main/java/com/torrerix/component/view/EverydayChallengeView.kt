/*
 * Renders a daily challenge card inside a JSON-driven base view. The Gson payloads from
 * setDataJson and setDataListJson become the style object and the grid items. onCreate then
 * attaches a three-column grid, starts a per-second countdown, and applies background and theme
 * colours. The countdown coroutine reads and writes the shared second counter and isActive flag,
 * and touches the label and dialog only inside the main-thread block. Because initData reads data
 * only once, setDataJson needs to run before onCreate for the styling to take effect.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.ChallengeAdapter
import com.torrerix.component.data.ACommonData
import com.torrerix.component.data.HorizontalImgData
import com.torrerix.component.data.IdiomData
import com.torrerix.component.databinding.ComponentViewEverdayChallengeBinding
import com.torrerix.component.dialog.IdiomFaultDialog
import com.torrerix.component.util.GlideUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ColorAlphaUtils
import unnamed.StringDecoder

/**
 * Hosts the inflated binding root as its single child, added in init.
 */
class EverydayChallengeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : JsonBaseView(context, attributeSet) {
    val binding: ComponentViewEverdayChallengeBinding = ComponentViewEverdayChallengeBinding.inflate(LayoutInflater.from(context))
    private var dataList: List<HorizontalImgData> = ArrayList()
    private val adapter: ChallengeAdapter = ChallengeAdapter()
    internal var data: ACommonData = ACommonData()
    /**
     * Index of the last tapped grid item, or -1 until a child click sets it.
     */
    private var position:Int = -1
    private var isActive = false
    /**
     * Seconds remaining in the countdown, starting from 10 and restored to 10 after the zero tick.
     */
    internal var second: Int = 10

    init {
        addView(binding.root)
    }

    private fun initData() {
        data?.apply {
            // 背景编辑
            if (!this.bgImgUrl.isNullOrBlank()) { // 图片存在 优先图片
                // A non-blank image URL wins, and the gradient branch is then skipped entirely.
                GlideUtils.instance.loadBackground(bgImgUrl, binding.root)
            } else { // 取色彩 渐变编辑
                // The gradient is applied only when both endpoints are present, and
                // Color.parseColor throws IllegalArgumentException on an unparseable string.
                if (!this.bgColorStart.isNullOrBlank() && !this.bgColorEnd.isNullOrBlank()) {
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor(this.bgColorStart),
                            Color.parseColor(this.bgColorEnd)
                        )
                    )
                    binding.root.background = gradientDrawable
                }
            }
            if (!this.themeColor.isNullOrBlank()) {
                binding.challengeCertain.setBackgroundColor(Color.parseColor(this.themeColor))
                // The top band reuses the theme colour at 0.3 alpha, so it is a lighter tint of
                // the confirm button.
                binding.topBg.setBackgroundColor(ColorAlphaUtils.withAlpha(this.themeColor?:StringDecoder.decode("ZCghBzc0PA=="), 0.3f))
                adapter.setColor(themeColor?:StringDecoder.decode("ZCghBzc0PA=="))
            }
        }
    }


    private fun initView() {
        binding.challengeRecycler.layoutManager = GridLayoutManager(context, 3)
        binding.challengeRecycler.adapter = adapter
        // The tapped index is stored on both the adapter and this view, so each can read the
        // current selection.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            this.adapter.position = position
            this.position = position
        }
        isActive = true
        // Countdown: ticks once per second and shows the fault dialog when it reaches zero
        lifecycleScope.launch(Dispatchers.IO) {
            // The loop ends only after a zero tick: the reset below sets isActive false and leaves
            // the loop, so at most one dialog shows per onCreate and the count restores to 10.
            while (isActive) {
                if (second == 0){
                    isActive = false
                    second = 10
                    break
                }
                // Starting at 10, the label shows 9 after the first delay and 0 after the tenth,
                // and the dialog opens on that tenth tick.
                delay(1000)
                second--
                withContext(Dispatchers.Main) {
                    binding.challengeTime.text = StringDecoder.decode("ou71qd/TnOTOheWr") + second
                    // The dialog opens only on the tick that reaches zero, within the same
                    // main-thread block that writes the label.
                    if (second == 0) {
                        IdiomFaultDialog(context,
                            IdiomData("", "", "", data.themeColor ?: StringDecoder.decode("ZCghBzc0PA=="), StringDecoder.decode("dw==")), {  }) {
                        }.show()
                    }
                }
            }
        }
        binding.challengeCertain.setOnClickListener {
        }
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        // Blank input keeps the previous data, and otherwise the whole object is replaced.
        if (dataJson.isNotBlank()) data = Gson().fromJson(dataJson, ACommonData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
        if (!dataListJson.isBlank()){
            // The anonymous TypeToken keeps the List element type at runtime, so Gson builds
            // HorizontalImgData items and not generic maps.
            dataList = Gson().fromJson(dataListJson, object : TypeToken<List<HorizontalImgData>>() {}.type)
            adapter.setNewInstance(dataList.toMutableList())
        }
    }

    /**
     * The countdown starts first, and then the styling is taken from whatever data holds at this
     * moment.
     */
    override fun onCreate() {
        initView()
        initData()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

}
