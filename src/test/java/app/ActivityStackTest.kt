/*
 * Drives the shared static ActivityStack through real KiiBaseActivity subclasses built by
 * Robolectric, then checks what FinalizerWatchdogFix prints at different SDK levels. The stack and
 * the CommonUtils and DebugConfig switches outlive a single test. tearDown therefore finishes
 * every activity and restores both switches; without it, one test's activities and flags would
 * reach the next.
 */
package app

import android.app.Activity
import android.os.Build
import app.activity.ActivityStack
import app.finalizer.FinalizerWatchdogFix
import com.qt.common.app.KiiBaseActivity
import com.qt.common.utils.CommonUtils
import config.DebugConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * Two separate classes let the class-based finish calls pick some activities and spare others.
 */
class HomeActivity : KiiBaseActivity()
class DetailActivity : KiiBaseActivity()

@RunWith(RobolectricTestRunner::class)
class ActivityStackTest {

    @After
    fun tearDown() {
        ActivityStack.finishAllActivities()
        CommonUtils.enabled = true
        DebugConfig.instance.setDebug(false)
    }

    @Test
    fun activitiesJoinInCreationOrderAndAreFinishedAsAsked() {
        // Creating each activity pushes it, so the stack holds home1, detail1, home2 and detail2,
        // from bottom to top.
        val (home1, detail1, home2, detail2) = listOf(
            HomeActivity::class.java, DetailActivity::class.java, HomeActivity::class.java, DetailActivity::class.java
        ).map { Robolectric.buildActivity(it).create().get() as KiiBaseActivity }
        assertSame(detail2, ActivityStack.getTopActivity())

        // The top DetailActivity is detail2 itself, so nothing lies above it and nothing is
        // finished.
        ActivityStack.finishActivitiesAbove(DetailActivity::class.java)
        assertFalse(detail2.isFinishing)
        // Only detail2 lies above home2, the top HomeActivity, so detail2 alone finishes and home2
        // becomes the top.
        ActivityStack.finishActivitiesAbove(HomeActivity::class.java)
        assertTrue(detail2.isFinishing)
        assertSame(home2, ActivityStack.getTopActivity())

        // Of the two HomeActivity entries, only home1, the lower one, is finished.
        ActivityStack.finishActivityOfClass(HomeActivity::class.java)
        assertTrue(home1.isFinishing)
        assertFalse(home2.isFinishing)

        ActivityStack.finishTopActivity()
        assertTrue(home2.isFinishing)
        // home1 has already left the stack, so once home2 is gone, detail1 is the top.
        assertSame(detail1, ActivityStack.getTopActivity())

        ActivityStack.finishAllActivities()
        assertTrue(detail1.isFinishing)
        assertNull(ActivityStack.getTopActivity())
    }

    @Test
    fun aDestroyedActivityLeavesTheStack() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).create().get()
        // Destroying detail runs KiiBaseActivity.onDestroy, which takes it off the stack before
        // any finish call.
        val detail = Robolectric.buildActivity(DetailActivity::class.java).create()
        detail.destroy()
        assertSame(home, ActivityStack.getTopActivity())
        // No DetailActivity is on the stack now, and in that case every activity is finished.
        ActivityStack.finishActivitiesAbove(DetailActivity::class.java)
        assertTrue(home.isFinishing)
        assertNull(ActivityStack.getTopActivity())
    }

    /** What stopFinalizerWatchdog prints, with debug on, at the given SDK level. */
    private fun watchdogOutputAt(sdk: Int): String {
        DebugConfig.instance.setDebug(true)
        val saved = Build.VERSION.SDK_INT
        val err = System.err
        val out = ByteArrayOutputStream()
        // SDK_INT is static final, so reflection overwrites it; the finally block restores it and
        // System.err even if the call throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        System.setErr(PrintStream(out, true))
        try {
            FinalizerWatchdogFix.stopFinalizerWatchdog()
        } finally {
            System.setErr(err)
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", saved)
        }
        return out.toString()
    }

    @Test
    fun finalizerWatchdogIsLookedUpOnlyBelowApi24WhileEnabled() {
        // At 23 the output names FinalizerWatchdogDaemon; at 35 nothing is printed; and with
        // CommonUtils off, nothing is printed at 23 either.
        assertTrue(watchdogOutputAt(23).contains("FinalizerWatchdogDaemon"))
        assertEquals("", watchdogOutputAt(35))
        CommonUtils.enabled = false
        assertEquals("", watchdogOutputAt(23))
    }
}
