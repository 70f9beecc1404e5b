/*
 * Maps integer weather condition codes to two things: a mipmap icon, found by building a resource
 * name at runtime and resolving it through the application's resources, and a text label. The
 * constants SUNNY through BLOWING_SAND, numbered 0 to 22, are the codes that both lookups
 * recognise. getIconResId needs BaseApplication to exist already, because it reads that instance's
 * resources and package name.
 */
package weather

import com.hymodule.common.base.BaseApplication
import com.hymodule.common.utils.AppUtils

object WeatherIcons {
    /**
     * Codes are matched by value only, so adding a code means adding a branch in both getIconResId
     * and getWeatherDesc.
     */
    const val SUNNY = 0
    const val CLOUDY = 1
    const val OVERCAST = 2
    const val FOGGY = 3
    const val SAND_DUST = 4
    const val HAZE = 5
    const val LIGHT_RAIN = 6
    const val MODERATE_RAIN = 7
    const val HEAVY_RAIN = 8
    const val STORM_RAIN = 9
    const val HAIL = 10
    const val SLEET = 11
    const val LIGHT_SNOW = 12
    const val MODERATE_SNOW = 13
    const val HEAVY_SNOW = 14
    const val WIND = 15
    const val THUNDER_SHOWER = 16
    const val FREEZING_RAIN = 17
    const val SHOWER = 18
    const val SNOW_SHOWER = 19
    const val SNOW_STORM = 20
    const val FLOATING_DUST = 21
    const val BLOWING_SAND = 22

    /**
     * Looks up the mipmap resource id of the icon for the given weather condition.
     *
     * @return the resource id, or 0 if it cannot be resolved
     */
    @JvmStatic
    fun getIconResId(
        conditionId: Int,
        useBig: Boolean = false,
        useBlue: Boolean = true,
        useDay: Boolean = true
    ): Int {
        // The name is built as weather_icon_, then the colour, then an optional big_, then the
        // condition, then an optional _night; for example, getIconResId(CLOUDY, useBig = true,
        // useBlue = false, useDay = false) looks up weather_icon_white_big_cloudy_night.
        var builder = StringBuilder("weather_icon_")
        builder.append(if (useBlue) "blue_" else "white_")
        if (useBig) {
            builder.append("big_")
        }

        when (conditionId) {
            SUNNY -> {
                builder.append("sunny")
                // Only SUNNY and CLOUDY have night variants, and useDay is ignored for every other
                // code.
                if (!useDay) {
                    builder.append("_night")
                }
            }

            CLOUDY -> {
                builder.append("cloudy")
                if (!useDay) {
                    builder.append("_night")
                }
            }

            OVERCAST -> {
                builder.append("overcast")
            }

            FOGGY -> {
                builder.append("foggy")
            }

            SAND_DUST -> {
                builder.append("sand_dust")
            }

            HAZE -> {
                builder.append("haze")
            }

            LIGHT_RAIN -> {
                builder.append("light_rain")
            }

            MODERATE_RAIN -> {
                builder.append("moderate_rain")
            }

            HEAVY_RAIN -> {
                builder.append("heavy_rain")
            }

            STORM_RAIN -> {
                builder.append("storm_rain")
            }

            HAIL -> {
                builder.append("hail")
            }

            SLEET -> {
                builder.append("sleet")
            }

            LIGHT_SNOW -> {
                builder.append("light_snow")
            }

            MODERATE_SNOW -> {
                builder.append("moderate_snow")
            }

            HEAVY_SNOW -> {
                builder.append("heavy_snow")
            }

            WIND -> {
                builder.append("wind")
            }

            THUNDER_SHOWER -> {
                builder.append("thunder_shower")
            }

            FREEZING_RAIN -> {
                builder.append("freezing_rain")
            }

            SHOWER -> {
                builder.append("shower")
            }

            SNOW_SHOWER -> {
                builder.append("snow_shower")
            }

            SNOW_STORM -> {
                builder.append("snow_storm")
            }

            FLOATING_DUST -> {
                builder.append("floating_dust")
            }

            BLOWING_SAND -> {
                builder.append("blowing_sand")
            }

            else -> {
                // Unknown codes look up a name ending in null, such as weather_icon_blue_null,
                // which resolves only if a mipmap with that exact name exists and otherwise gives
                // 0.
                builder.append("null")
            }
        }

        var resId: Int? = null
        try {
            // getIdentifier returns 0 when no resource has this name, and the ?. gives null if
            // resources is null; both cases, and any thrown exception, end as a return value of 0.
            resId = BaseApplication.getInstance().resources?.getIdentifier(
                builder.toString(), "mipmap",
                AppUtils.getPackageName(BaseApplication.getInstance())
            )
        } catch (ignore: Throwable) {
        }
        return resId ?: 0
    }

    /**
     * There is no SUNNY branch, so SUNNY and every unknown or out-of-range code share the label in
     * the else branch.
     */
    fun getWeatherDesc(conditionId: Int): String {
        return when (conditionId) {
            CLOUDY -> "多云"
            OVERCAST -> "阴"
            FOGGY -> "雾"
            SAND_DUST -> "沙尘"
            HAZE -> "雾霾"
            LIGHT_RAIN -> "小雨"
            MODERATE_RAIN -> "中雨"
            HEAVY_RAIN -> "大雨"
            STORM_RAIN -> "暴雨"
            HAIL -> "冰雹"
            SLEET -> "雨夹雪"
            LIGHT_SNOW -> "小雪"
            MODERATE_SNOW -> "中雪"
            HEAVY_SNOW -> "大雪"
            WIND -> "大风"
            THUNDER_SHOWER -> "雷阵雨"
            FREEZING_RAIN -> "冻雨"
            SHOWER -> "阵雨"
            SNOW_SHOWER -> "阵雪"
            SNOW_STORM -> "暴雪"
            FLOATING_DUST -> "浮尘"
            BLOWING_SAND -> "扬沙"
            else -> "晴"
        }
    }
}
