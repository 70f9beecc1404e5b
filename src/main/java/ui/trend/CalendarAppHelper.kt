/*
 * Recognizes two package names for a calendar app and launches whichever one is installed,
 * checking the short name first.
 */
package ui.trend

import android.content.Context
import com.qt.common.utils.AppUtils

object CalendarAppHelper {

    private const val shortPackageName = "jinbing.calendar"
    private const val packageName = "com.jinbing.calendar"

    fun isCalendarPackage(s: String?): Boolean {
        return s == shortPackageName || s == packageName
    }

    fun openCalendarIfInstalled(context: Context): Boolean {
        return when {
            // If both packages are installed, only the short-named one is launched. The function
            // returns false when neither is present, so the caller can fall back.
            AppUtils.isAppInstalled(context, shortPackageName) -> {
                AppUtils.launchApp(context, shortPackageName)
                true
            }

            AppUtils.isAppInstalled(context, packageName) -> {
                AppUtils.launchApp(context, packageName)
                true
            }

            else -> false
        }
    }
}
