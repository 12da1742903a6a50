package com.torrerix.component.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import unnamed.ImageLoader

/** The component pages' image loading, on the app's image engine (see [ImageLoader]). */
object GlideUtils {
    val instance: GlideUtils
        get() = this

    /** Loads the image at [url] as the view's background. */
    fun loadBackground(url: String?, view: View) {
        loadBackground(view.context, view, url)
    }

    fun loadBackground(context: Context, view: View, url: String?) {
        ImageLoader.with(context).load(url).intoBackground(view)
    }

    fun loadImage(context: Context, imageView: ImageView, url: String?) {
        ImageLoader.with(context).load(url).into(imageView)
    }
}
