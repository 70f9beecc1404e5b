/*
 * Checks WeatherIcons lookups. Every condition from SUNNY to BLOWING_SAND has a nonzero icon in
 * all eight combinations of big, blue and day, and an unknown code gives 0. Each snow grade has
 * its own description, and an unknown code reads as SUNNY's.
 */
package weather

import com.qt.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherIconsTest {

    @Test
    fun everyConditionHasAnIconInEachSetAndUnknownHasNone() {
        assertEquals(
            R.mipmap.weather_icon_white_big_cloudy_night,
            WeatherIcons.getIconResId(WeatherIcons.CLOUDY, useBig = true, useBlue = false, useDay = false)
        )
        // The loop walks every Int from SUNNY to BLOWING_SAND.
        for (id in WeatherIcons.SUNNY..WeatherIcons.BLOWING_SAND) {
            for (flags in 0 until 8) {
                // Bit 1 sets useBig, bit 2 useBlue and bit 4 useDay; for example, flags 5 asks for
                // the big, non-blue day icon.
                val resId = WeatherIcons.getIconResId(id, flags and 1 != 0, flags and 2 != 0, flags and 4 != 0)
                assertNotEquals("condition $id, flags $flags", 0, resId)
            }
        }
        assertEquals(0, WeatherIcons.getIconResId(99))
    }

    @Test
    fun eachSnowGradeHasItsOwnTextAndUnknownReadsSunny() {
        assertEquals("小雪", WeatherIcons.getWeatherDesc(WeatherIcons.LIGHT_SNOW))
        assertEquals("中雪", WeatherIcons.getWeatherDesc(WeatherIcons.MODERATE_SNOW))
        assertEquals("大雪", WeatherIcons.getWeatherDesc(WeatherIcons.HEAVY_SNOW))
        assertEquals("晴", WeatherIcons.getWeatherDesc(WeatherIcons.SUNNY))
        assertEquals("晴", WeatherIcons.getWeatherDesc(99))
    }
}
