/*
 * Keeps bitrate-level settings as static fields, so one copy is shared across the process and each
 * setter changes what every later getter returns. The values are a level range, a start, default,
 * current and last level, a threshold, three float ratios, a mode and a flag. Each setter stores
 * its argument as given, with no check against the other fields, so keeping a level between
 * minLevel and maxLevel, or minRatio below maxRatio, is left to callers.
 */
package abr;

public class AbrConfig {

    /**
     * With the defaults the level range runs from 0 to 3, and both startLevel 2 and defaultLevel 1
     * fall inside it.
     */
    private static int maxLevel = 3;

    private static int minLevel=0;

    /**
     * currentLevel and lastLevel both start at 0, so before any setter runs, getLastLevel and
     * getCurrentLevel return the same value.
     */
    private static int currentLevel=0;

    private static int defaultLevel = 1;

    private static int startLevel = 2;

    private static int lastLevel=0;

    private static float threshold = 0.9f;

    /**
     * The default ratio bounds are 2 and 9; the setters can replace them with any float, including
     * a minimum above the maximum.
     */
    private static float maxRatio = 9f;

    private static float minRatio = 2f;

    private static float ratio = 1f;

    /**
     * mode and flag start at 0 and change only through setMode and setFlag.
     */
    private static int mode = 0;

    private static int flag = 0;

    /**
     * 获取最大档位
     */
    public static int getMaxLevel() {
        return maxLevel;
    }

    /**
     * 设置码率安全系数
     */
    public static void setThreshold(float threshold) {
        AbrConfig.threshold = threshold;
    }

    /**
     * 设置最大的档位
     */
    public static void setMaxLevel(int max_level) {
        AbrConfig.maxLevel = max_level;
    }

    /**
     * 获取最小的档位
     */
    public static int getMinLevel() {
        return minLevel;
    }

    /**
     * 设置最大的倍率
     */
    public static void setMaxRatio(float max_ratio) {
        AbrConfig.maxRatio = max_ratio;
    }

    /**
     * 设置最小的档位
     */
    public static void setMinLevel(int min_level) {
        AbrConfig.minLevel = min_level;
    }

    /**
     * 获取当前档位
     */
    public static int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * 设置最小的倍率
     */
    public static void setMinRatio(float min_ratio) {
        AbrConfig.minRatio = min_ratio;
    }

    /**
     * 设置当前档位
     */
    public static void setCurrentLevel(int currentLevel) {
        // Setting the current level does not move the old value into lastLevel; a caller that
        // tracks the previous level must call setLastLevel before overwriting this one.
        AbrConfig.currentLevel = currentLevel;
    }

    /**
     * 获取默认档位
     */
    public static int getDefaultLevel() {
        return defaultLevel;
    }

    /**
     * 设置网络倍率
     */
    public static void setRatio(float ratio) {
        AbrConfig.ratio = ratio;
    }

    /**
     * 设置默认档位
     */
    public static void setDefaultLevel(int default_level) {
        AbrConfig.defaultLevel = default_level;
    }

    /**
     * 获取起始档位
     */
    public static int getStartLevel() {
        return startLevel;
    }

    /**
     * 设置起始档位
     */
    public static void setStartLevel(int start_level) {
        AbrConfig.startLevel = start_level;
    }

    /**
     * 获取上次的档位
     */
    public static int getLastLevel() {
        return lastLevel;
    }

    /**
     * 设置上次的档位
     */
    public static void setLastLevel(int lastLevel) {
        AbrConfig.lastLevel = lastLevel;
    }

    /**
     * 获取码率安全系数
     */
    public static float getThreshold() {
        return threshold;
    }

    /**
     * 设置模式
     */
    public static void setMode(int mode) {
        AbrConfig.mode = mode;
    }

    /**
     * 获取比例系数最大值
     */
    public static float getMaxRatio() {
        return maxRatio;
    }

    /**
     * 设置标志位
     */
    public static void setFlag(int flag) { AbrConfig.flag = flag; }

    /**
     * 获取网络倍率最小值
     */
    public static float getMinRatio() {
        return minRatio;
    }

    /**
     * 获取网络倍率
     */
    public static float getRatio() {
        return ratio;
    }

    /**
     * 获取模式
     */
    public static int getMode() {
        return mode;
    }

    /**
     * 获取标记位
     */
    public static int getFlag() { return flag; }

}
