/*
 * Wraps Glide behind one static loader, and every load variant funnels into loadImage. loadImage
 * builds RequestOptions from an optional placeholder, an optional error image and an optional
 * Bitmap transformation, then starts the request into the ImageView. When there is no source, or
 * the request cannot be started, the view is given a transparent drawable instead. The two memory
 * helpers forward to Glide's memory cache and swallow failures, printing them only in debug
 * builds.
 */
package image

import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.qt.common.img.transform.BlurTransformation
import com.qt.common.img.transform.MaskTransformation
import config.DebugConfig

object ImageLoader {
    private val PLACEHOLDER_DRAWABLE = ColorDrawable(Color.TRANSPARENT)
    private val ERROR_DRAWABLE = ColorDrawable(Color.TRANSPARENT)

    @JvmStatic
    fun load2(imageView: ImageView, imageSource: Any?, placeHolder: Any? = null, error: Any? = null) {
        loadImage(imageView, imageSource, placeHolder, error, trans = null)
    }

    /**
     * holder and error are used only when they are an Int resource id or a Drawable, and any other
     * type is ignored without an error.
     */
    @JvmStatic
    fun loadImage(
        imageView: ImageView, imageSource: Any?, holder: Any?, error: Any?,
        anim: Boolean = true,
        trans: Transformation<Bitmap>? = null
    ) {
        if (imageSource != null) {
            // This stays null unless into() returns, so a null after the try means the request
            // never reached the view.
            var target: ViewTarget<ImageView, Drawable>? = null
            try {
                val options = RequestOptions()
                if (holder != null) {
                    if (holder is Int) {
                        options.placeholder(holder)
                    } else if (holder is Drawable) {
                        options.placeholder(holder)
                    }
                }
                if (error != null) {
                    if (error is Int) {
                        options.error(error)
                    } else if (error is Drawable) {
                        options.error(error)
                    }
                }
                trans?.let(options::transform)
                options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                val requestBuilder: RequestBuilder<Drawable> = Glide.with(imageView).load(imageSource)
                    .apply(options)

                if (anim) {
                    requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
                }

                // into() also cancels any earlier Glide request on this view, so a reused view
                // ends up showing the newest source.
                target = requestBuilder.into(imageView)
            } catch (e: Throwable) {
                if (DebugConfig.isDebug()) {
                    e.printStackTrace()
                }
            }
            if (target != null) {
                return
            }
        }
        // This is reached for a null source or a failed start, and it replaces whatever image the
        // view showed before.
        imageView.setImageDrawable(ERROR_DRAWABLE)
    }

    /**
     * 加载高斯模糊背景
     */
    @JvmStatic
    fun loadWithBlur(imageView: ImageView, imageSource: Any?, placeHolder: Any? = null, error: Any? = null) {
        return loadImage(imageView, imageSource, placeHolder, error, trans = BlurTransformation())
    }

    /**
     * 加载图片并添加遮罩
     */
    @JvmStatic
    fun loadWithMask(
        imageView: ImageView, imageSource: Any?, @DrawableRes maskResourceId: Int,
        placeHolder: Any? = null, error: Any? = null
    ) {
        return loadImage(imageView, imageSource, placeHolder, error, trans = MaskTransformation(maskResourceId))
    }

    fun clearMemory2(context: Context?) {
        if (context != null) {
            try {
                Glide.get(context).clearMemory()
            } catch (e: Throwable) {
                if (DebugConfig.isDebug()) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun trimMemory2(context: Context?, level: Int) {
        if (context != null) {
            try {
                // TRIM_MEMORY_UI_HIDDEN drops the whole memory cache, while every other level goes
                // to Glide's own trimMemory handling.
                if (level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                    Glide.get(context).trimMemory(level)
                } else {
                    Glide.get(context).clearMemory()
                }
            } catch (e: Throwable) {
                if (DebugConfig.isDebug()) {
                    e.printStackTrace()
                }
            }
        }
    }
}
