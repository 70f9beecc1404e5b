/*
 * Checks for other installed apps and opens them through the context's PackageManager.
 */
package com.qt.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object AppUtils {

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            // The returned info is unused; the lookup only proves the package exists, because a
            // missing package throws.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Starts the package's launch intent as a new task; does nothing when it has none.
     */
    fun launchApp(context: Context, packageName: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        // Without NEW_TASK, starting an activity from a non-activity context such as the
        // Application fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
