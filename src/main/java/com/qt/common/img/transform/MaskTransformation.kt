package com.qt.common.img.transform

import androidx.annotation.DrawableRes

/**
 * Masks the loaded bitmap with a drawable resource, through the glide-transformations class of the
 * same name.
 */
class MaskTransformation(@DrawableRes maskId: Int) : jp.wasabeef.glide.transformations.MaskTransformation(maskId)
