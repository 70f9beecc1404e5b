/*
 * Keeps one process-wide stack of KiiBaseActivity instances: addActivity pushes onto it,
 * removeActivity drops an entry without finishing it, and the finishing methods remove an entry
 * and then call finish() on it. "Top" is always the last element, so the newest added activity is
 * finished first when draining the stack. Errors from the stack or from finish() are swallowed,
 * and their traces are printed only in debug builds.
 */
package app.activity

import com.qt.common.app.KiiBaseActivity
import java.util.Stack
import config.DebugConfig

/**
 * Shared Activity Stack for Application
 */
object ActivityStack {

    private val activities = Stack<KiiBaseActivity>()

    @JvmStatic
    fun finishActivitiesAbove(c: Class<out KiiBaseActivity>? = null) {
        // A null class finishes just the top activity. Otherwise it finishes activities from the
        // top down until the top's class equals c exactly; a subclass does not match, and if c is
        // absent the whole stack is emptied.
        if (c == null) {
            finishTopActivity()
        } else {

            while (true) {
                val a = getTopActivity() ?: break
                if (a.javaClass == c) break
                // finishActivity removes the entry, so the next getTopActivity call sees a new top
                // and the loop moves on.
                finishActivity(a)
            }
        }
    }

    @JvmStatic
    fun getTopActivity(): KiiBaseActivity? {
        return if (activities.isEmpty()) null else activities.lastElement()
    }

    @JvmStatic
    fun finishTopActivity() {
        if (!activities.isEmpty()) {
            finishActivity(activities.lastElement())
        }
    }

    @JvmStatic
    fun finishActivity(activity: KiiBaseActivity?){
        if (activity != null) {
            try {
                // The entry is removed before finish() is called, so it leaves the stack even if
                // finish() throws.
                activities.remove(activity)
                activity.finish()
            } catch (e: Throwable) {
                if (DebugConfig.isDebug()) e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun finishActivityOfClass(c: Class<out KiiBaseActivity>?) {
        if (c != null) {
            try {
                if (activities.isEmpty()) {
                    return
                }
                val n = activities.size
                // The scan starts at index 0, so the oldest instance of the class is finished. The
                // break also matters because the removal shrinks the stack, and continuing up to
                // the old size would index past the end.
                for (i in 0 until n) {
                    val a = activities[i]
                    if (a != null && a.javaClass == c) {
                        finishActivity(a)
                        break
                    }
                }
            } catch (e: Throwable) {
                if (DebugConfig.isDebug()) e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun finishAllActivities(){
        while (!activities.empty()) {
            finishActivity(getTopActivity())
        }
    }

    @JvmStatic
    fun removeActivity(activity: KiiBaseActivity?) {
        if (activity != null) {
            try {
                activities.remove(activity)
            } catch (e: Throwable) {
                if (DebugConfig.isDebug()) e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun addActivity(activity: KiiBaseActivity?) {
        if (activity != null) {
            try {
                activities.add(activity)
            } catch (e: Throwable) {
                if (DebugConfig.isDebug()) e.printStackTrace()
            }
        }
    }
}
