/*
 * Shows a poster card: an inflated layout with an image, a title and an info line, initialised
 * from three styled attributes. bindDrama keeps the DJXDrama, fills in the title, builds the info
 * text from status and episode count, and loads a cover through Glide. The stored drama is what
 * the click listener receives, so clicks do nothing until a drama has been bound.
 */
package com.quaretro.day.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.model.DJXDrama
import com.quaretro.day.R
import com.galderel.qbmfjc.R as AppR

import app.common.ext.view.setClickListener

class PosterView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val posterImage: ImageView
    private val titleView: TextView
    private val infoView: TextView
    private var drama: DJXDrama? = null

    init {
        // 加载内置 XML
        LayoutInflater.from(context).inflate(AppR.layout.view_poster, this, true)

        // 获取子控件引用
        posterImage = findViewById(AppR.id.imgPoster)
        titleView = findViewById(AppR.id.txtTitle)
        infoView = findViewById(AppR.id.txtInfo)

        // 读取自定义属性
        val typedArray:TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PosterView,
            0, 0
        )
        try {
            // 标题
            val attrTitle = typedArray.getString(2)
            titleView.text = attrTitle.orEmpty()
            // 详情
            val attrInfo = typedArray.getString(1)
            infoView.text = attrInfo.orEmpty()
            // 图片资源
            val resId =
                typedArray.getResourceId(0, AppR.drawable.placeholder_poster)
            posterImage.setImageResource(resId)
        } finally {
            typedArray.recycle()
        }

    }

    /**
     * 统一数据绑定
     */
    fun bindDrama(drama: DJXDrama) {
        // Stored so the click lambda registered in setOnPosterClickListener receives the latest
        // bound drama.
        this.drama = drama
        setTitle(drama.title.orEmpty())
        setInfo(
            when (drama.status) {
                1 -> "更新至第${drama.total}集"
                0 -> "已完结,共${drama.total}集"
                else -> "${drama.total} 集"
            }
        )
        // 用 Glide 加载网络图
        setPosterImageUrl(
            drama.coverImages2
                ?.firstOrNull { it.definition == "360" }
                ?.url
                ?: drama.coverImage
        )
    }

    /**
     * 设置标题与详情文本
     */
    fun setTitle(title: String) { titleView.text = title }

    fun setInfo(info: String) { infoView.text = info }
    /**
     * 设置 Poster 点击事件；调用方传入的 lambda 会直接拿到 DJXDrama
     */
    fun setOnPosterClickListener(listener: (DJXDrama) -> Unit) {
        // drama is read when the click happens, not when the listener is set.
        setClickListener(this) { drama?.let(listener) }
    }

    /**
     * 用 Glide 加载网络图片
     */
    fun setPosterImageUrl(url: String) {
        // Requests a 200×300 pixel image and shows the placeholder both while it loads and if
        // loading fails.
        Glide.with(context)
            .load(url)
            .override(200,300)
            .placeholder(AppR.drawable.placeholder_poster)
            .error(AppR.drawable.placeholder_poster)
            .into(posterImage)
    }
}
