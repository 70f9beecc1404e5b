package com.qt.common.img.transform

/**
 * Blurs the loaded bitmap, through the glide-transformations class of the same name.
 */
class BlurTransformation : jp.wasabeef.glide.transformations.BlurTransformation()
