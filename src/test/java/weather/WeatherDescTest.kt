package weather

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherDescTest {

    @Test
    fun eachSnowGradeHasItsOwnTextAndUnknownReadsSunny() {
        assertEquals("小雪", WeatherIcons.getWeatherDesc(WeatherIcons.LIGHT_SNOW))
        assertEquals("中雪", WeatherIcons.getWeatherDesc(WeatherIcons.MODERATE_SNOW))
        assertEquals("大雪", WeatherIcons.getWeatherDesc(WeatherIcons.HEAVY_SNOW))
        assertEquals("晴", WeatherIcons.getWeatherDesc(WeatherIcons.SUNNY))
        assertEquals("晴", WeatherIcons.getWeatherDesc(99))
    }
}
