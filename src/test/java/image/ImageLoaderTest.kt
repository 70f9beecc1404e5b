/*
 * Loads a real PNG into sized ImageViews through each ImageLoader entry point and checks that each
 * view ends with a drawable; native graphics make decoding run. It then drives a small Glide
 * memory cache through clearMemory2 and trimMemory2. tearDown calls Glide.tearDown, so neither the
 * loads nor the custom cache carry into the next test.
 */
package image

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.signature.ObjectKey
import com.qt.common.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        Glide.tearDown()
    }

    private fun pngFile(): File {
        val file = folder.newFile("photo.png")
        // A 32 by 32 red bitmap saved as PNG; the quality of 100 does not matter for lossless PNG.
        val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Fixed 32 by 32 layout params give Glide a target size at once, so it need not wait for a
     * layout pass.
     */
    private fun imageView() = ImageView(app).apply { layoutParams = ViewGroup.LayoutParams(32, 32) }

    /** Lets Glide finish the load, for at most about five seconds. */
    private fun awaitDrawable(view: ImageView) {
        repeat(100) {
            // Glide decodes off the main thread and delivers through the main looper, so each turn
            // idles the looper, then sleeps 50 ms.
            shadowOf(Looper.getMainLooper()).idle()
            if (view.drawable != null) return
            Thread.sleep(50)
        }
    }

    @Test
    fun imagesLoadPlainBlurredAndMasked() {
        val file = pngFile()
        // ImageLoader.loadImage with no extras, then the ImageView extensions for plain, blurred
        // and masked loads.
        val loads = listOf<(ImageView) -> Unit>(
            { ImageLoader.loadImage(it, file, null, null) },
            { it.load(file) },
            { it.loadWithBlur(file) },
            { it.loadWithMask(file, R.mipmap.weather_icon_blue_sunny) },
        )
        for ((i, load) in loads.withIndex()) {
            val view = imageView()
            load(view)
            awaitDrawable(view)
            // The message names which load, by index, left the view empty.
            assertNotNull("load $i", view.drawable)
        }

        val empty = imageView()
        ImageLoader.load2(empty, null)
        // A null source leaves a transparent ColorDrawable in the view.
        assertEquals(Color.TRANSPARENT, (empty.drawable as ColorDrawable).color)
    }

    @Test
    fun memoryIsFreedThroughGlide() {
        // Maximum size is 10 and each SimpleResource counts as 1, so fill() takes 8 of the 10.
        val cache = LruResourceCache(10)
        Glide.init(app, GlideBuilder().setMemoryCache(cache))
        fun fill() = repeat(8) { cache.put(ObjectKey(it), SimpleResource(it)) }

        fill()
        ImageLoader.clearMemory2(null)
        ImageLoader.trimMemory2(null, ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        // A null context makes both calls do nothing: the size is still 8.
        assertEquals(8L, cache.currentSize)
        ImageLoader.trimMemory2(app, ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        // RUNNING_CRITICAL trims to half the maximum: 10 / 2 = 5.
        assertEquals(5L, cache.currentSize)
        ImageLoader.trimMemory2(app, ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        // UI_HIDDEN empties the cache.
        assertEquals(0L, cache.currentSize)
        fill()
        ImageLoader.clearMemory2(app)
        assertEquals(0L, cache.currentSize)
    }
}
