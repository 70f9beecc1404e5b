/*
 * Keeps the running Application in a static field that onCreate fills; calling getInstance()
 * before then throws, since the lateinit field is still unset.
 */
package com.hymodule.common.base

import android.app.Application

/**
 * The app's Application; getInstance() is the running one.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance
    }
}
