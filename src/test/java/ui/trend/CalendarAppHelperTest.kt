/*
 * Installs fake packages with a launcher activity and checks openCalendarIfInstalled. With no
 * calendar present it returns false and starts nothing. With one present it starts that one as a
 * new task, and once both are present it picks the shorter package name.
 */
package ui.trend

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarAppHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun installWithLauncher(pkg: String) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg })
        val main = ComponentName(pkg, "$pkg.MainActivity")
        pm.addActivityIfNotPresent(main)
        // An installed package has no launch intent until one of its activities answers MAIN with
        // the LAUNCHER category.
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun opensTheInstalledCalendarPreferringTheShortName() {
        assertFalse(CalendarAppHelper.openCalendarIfInstalled(app))
        // No intent was sent, so nothing was started.
        assertNull(shadowOf(app).nextStartedActivity)

        installWithLauncher("com.jinbing.calendar")
        assertTrue(CalendarAppHelper.openCalendarIfInstalled(app))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ComponentName("com.jinbing.calendar", "com.jinbing.calendar.MainActivity"), started.component)
        // Starting from the Application context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        installWithLauncher("jinbing.calendar")
        // Both packages are installed now, and the shorter name wins.
        assertTrue(CalendarAppHelper.openCalendarIfInstalled(app))
        assertEquals("jinbing.calendar", shadowOf(app).nextStartedActivity.component!!.packageName)
    }
}
