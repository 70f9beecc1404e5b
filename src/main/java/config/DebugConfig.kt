/*
 * One private instance holds the flag, and the companion's isDebug() reads that same instance, so
 * setDebug on DebugConfig.instance changes both ways of reading it.
 */
package config

/**
 * Debug switch of the library: off unless the app turns it on. Callable both as
 * `DebugConfig.isDebug()` and `DebugConfig.instance.isDebug()`.
 */
class DebugConfig private constructor() {
    private var debug = false

    fun isDebug(): Boolean = debug

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    companion object {
        @JvmField
        val instance = DebugConfig()

        fun isDebug(): Boolean = instance.isDebug()
    }
}
