/*
 * Holds one static switch, read either as the enabled property or through isEnabled().
 */
package com.qt.common.utils

object CommonUtils {
    /**
     * A switch that the app can set; on by default.
     */
    @JvmStatic
    var enabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
