/*
 * Holds app-wide switches and a new-install check: shouldCloseAds reads the package's first
 * install time through the running BaseApplication and compares its age with a count of hours.
 */
package com.hymodule.common.utils

import android.content.Context
import com.hymodule.common.base.BaseApplication

object AppUtils {
    private const val HOUR_MILLIS = 60 * 60 * 1000L

    /**
     * The news switch that the app sets; on by default.
     */
    @JvmStatic
    var isNewsEnabled = true

    /**
     * True while the app was first installed fewer than the given hours ago.
     */
    @JvmStatic
    fun shouldCloseAds(hours: Int): Boolean {
        val app = BaseApplication.getInstance()
        val firstInstallTime = app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime
        // HOUR_MILLIS is a Long, so the product is Long; for example, hours 72 gives 259,200,000
        // ms, and an install 73 hours old is past that, so the result is false.
        return System.currentTimeMillis() - firstInstallTime < hours * HOUR_MILLIS
    }

    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName
}
