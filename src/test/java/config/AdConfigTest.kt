/*
 * Parses one JSON sample into AdConfig with Gson and checks how its getters depend on install age
 * and the news switch. Install age is moved through Robolectric's package manager. tearDown turns
 * AppUtils.isNewsEnabled back on, because every test shares that static switch.
 */
package config

import com.google.gson.Gson
import com.hymodule.common.utils.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {
    private val json = """{"newSplashOpen":"open","newSplashSingleWeight":0.5,"newInsertOpen560":"open",
        "cpuOpen":"open","fb_open":"open","tab4Open":"open","bxm_open":"open","reward_open":"open",
        "bdNewsWeight":30.0,"tab_450":"csj_video"}"""

    /**
     * Edits the package info that getPackageInfo returns for this app, so its first install time
     * lies that many hours back.
     */
    private fun installedHoursAgo(hours: Int) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
            System.currentTimeMillis() - hours * 3_600_000L
    }

    /**
     * These are the six switches that follow install age; rewardOpen is not among them.
     */
    private fun gated(config: AdConfig) = listOf(
        config.splashOpen, config.insertOpen560, config.cpuOpen, config.fbOpen, config.tab4Open, config.bxmOpen
    )

    @After
    fun tearDown() {
        AppUtils.isNewsEnabled = true
    }

    @Test
    fun adSwitchesReadCloseWhileTheAppIsNew() {
        val config = Gson().fromJson(json, AdConfig::class.java)
        installedHoursAgo(0)
        // Just installed: each of the six reads close, though the JSON says open.
        assertEquals(List(6) { "close" }, gated(config))
        assertEquals("open", config.rewardOpen)
        // The weight passes through unchanged while the app is new.
        assertEquals(0.5, config.splashSingleWeight, 0.0)

        installedHoursAgo(73)
        // Installed 73 hours ago: the six switches give their JSON values again.
        assertEquals(List(6) { "open" }, gated(config))
        assertEquals(30.0, config.bdNewsWeight, 0.0)
        AppUtils.isNewsEnabled = false
        // With news switched off, bdNewsWeight reads 0 whatever the JSON holds.
        assertEquals(0.0, config.bdNewsWeight, 0.0)
    }

    @Test
    fun tab450IsCsjVideoOnlyForThatExactValue() {
        assertTrue(Gson().fromJson(json, AdConfig::class.java).isTab450CsjVideo)
        // JSON without tab_450 gives false.
        assertFalse(Gson().fromJson("{}", AdConfig::class.java).isTab450CsjVideo)
    }
}
