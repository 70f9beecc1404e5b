/*
 * Kotlin extension shortcuts that let an ImageView load an image through ImageLoader.loadImage,
 * either plainly, blurred, or masked by a drawable resource.
 */
package image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.qt.common.img.transform.BlurTransformation
import com.qt.common.img.transform.MaskTransformation

/**
 * None of these three passes anim, so they keep ImageLoader's default crossfade, and the
 * placeholder and error values pass through unchanged.
 */
fun ImageView.load(imageSource: Any?, placeHolder: Any? = null, error: Any? = null) {
    ImageLoader.loadImage(this, imageSource, placeHolder, error)
}


fun ImageView.loadWithBlur(imageSource: Any?, placeHolder: Any? = null, error: Any? = null) {
    ImageLoader.loadImage(this, imageSource, placeHolder, error, trans = BlurTransformation())
}


fun ImageView.loadWithMask(imageSource: Any?, @DrawableRes maskResourceId: Int, placeHolder: Any? = null, error: Any? = null) {
    ImageLoader.loadImage(this, imageSource, placeHolder, error, trans = MaskTransformation(maskResourceId))
}
