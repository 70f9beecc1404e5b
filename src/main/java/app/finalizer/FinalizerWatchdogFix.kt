/*
 * On devices below API 24, and only when CommonUtils.isEnabled() is true, this reaches the
 * FinalizerWatchdogDaemon singleton through reflection. It first tries to clear the thread field
 * declared on the daemon's superclass and falls back to calling that superclass's stop(). Each
 * reflective step is wrapped so that failures return quietly.
 */
package app.finalizer

import android.os.Build
import com.qt.common.utils.CommonUtils
import config.DebugConfig

/**
 * Stops the FinalizerWatchdogDaemon watchdog thread on devices below API 24.
 *
 * A failure here should never crash the app.
 */
object FinalizerWatchdogFix {

    /**
     * Disable the FinalizerWatchdogDaemon.
     */
    fun stopFinalizerWatchdog() {
        if (CommonUtils.isEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val clazz: Class<*>
            val daemon: Any?
            try {
                // The "$" names the nested daemon class by its binary name.
                clazz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                val f = clazz.getDeclaredField("INSTANCE")
                f.isAccessible = true
                // INSTANCE is static, so no receiver is passed.
                daemon = f.get(null)
            } catch (e: Throwable) {
                if (DebugConfig.isDebug()) e.printStackTrace()
                // Without the instance, neither the field nor the method can be applied, so it
                // gives up.
                return
            }

            // Clear the watchdog's thread; fall back to stop() if that fails.
            try {
                // If the superclass is null, the safe calls skip everything and the method still
                // returns through the next lines.
                val threadField = clazz.superclass?.getDeclaredField("thread")
                threadField?.isAccessible = true
                threadField?.set(daemon, null)
                return
            } catch (e: Throwable) {
                try {
                    val m = clazz.superclass?.getDeclaredMethod("stop")
                    m?.isAccessible = true
                    m?.invoke(daemon)
                    return
                } catch (e: Throwable) {
                    try {
                        if (DebugConfig.isDebug()) e.printStackTrace()
                    } catch (e: Throwable) {
                        if (DebugConfig.isDebug()) e.printStackTrace()
                    }
                }
            }
        }
    }
}
