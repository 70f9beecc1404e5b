/*
 * Ties ActivityStack to activity lifetimes; a subclass that overrides onCreate or onDestroy must
 * call super, or the stack misses it or keeps it after it is gone.
 */
package com.qt.common.app

import android.app.Activity
import android.os.Bundle
import app.activity.ActivityStack

/**
 * Base of the app's activities: each joins ActivityStack when created and leaves it when destroyed.
 */
open class KiiBaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.addActivity(this)
    }

    override fun onDestroy() {
        ActivityStack.removeActivity(this)
        super.onDestroy()
    }
}
