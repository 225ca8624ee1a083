/*
 * A reusable title bar. The constructor reads styled attributes, inflates layout_title through
 * data binding, and applies those values to the bar, back icon and title. If an attribute is
 * missing, the defaults are the main_color background, ic_back shown, white text at 20dp, and no
 * title. The back icon calls onBackClick, which casts the context to Activity. That means the view
 * must be inflated with an Activity context, or a tap throws ClassCastException.
 */
package com.cynerix.lib_base.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.cynerix.lib_base.databinding.LayoutTitleBinding
import com.cynerix.lib_base.utils.DensityUtil
import res.R

/**
 * 项目中的通用标题栏
 */
class TitleLayout(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private lateinit var binding: LayoutTitleBinding

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TitleLayout)
        val titleBgColor =
            typedArray.getColor(
                R.styleable.TitleLayout_titleBgColor,
                ContextCompat.getColor(context, R.color.main_color)
            )
        val backImg = typedArray.getResourceId(R.styleable.TitleLayout_backIcon, R.drawable.ic_back)
        val backVisible = typedArray.getBoolean(R.styleable.TitleLayout_backVisible, true)
        val titleColor =
            typedArray.getColor(
                R.styleable.TitleLayout_titleTextColor,
                Color.WHITE
            )
        val titleSize =
            typedArray.getDimensionPixelSize(R.styleable.TitleLayout_titleTextSize, DensityUtil.dp2px(context,20f))
        val titleContent = typedArray.getString(R.styleable.TitleLayout_titleText)
        // Every attribute is read before recycle, because the TypedArray cannot be used after it
        // is recycled.
        typedArray.recycle()

        // 使用DataBinding加载布局
        val inflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflated views are added as children of this
        // ConstraintLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_title, this, true)


        // 设置标题栏背景
        binding.clTitleBar.setBackgroundColor(titleBgColor)
        // 配置返回按钮
        binding.ivBack.apply {
            // GONE removes the icon from the layout entirely instead of leaving an empty gap.
            visibility = if (backVisible) VISIBLE else GONE
            setImageResource(backImg)
            setOnClickListener { onBackClick(context, this) }
        }
        // 配置标题文本
        binding.tvTitleText.apply {
            setTextColor(titleColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
            // If titleText is not set, this is null and the title shows as empty.
            text = titleContent
            isSelected = true
        }
    }

    companion object {
        /**
         * 默认的返回点击事件
         */
        @JvmStatic
        fun onBackClick(context: Context?, view: View?) {
            (context as Activity).onBackPressed()
        }
    }

}
