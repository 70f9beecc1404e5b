/*
 * A single shared event bus: post pushes non-null events into one PublishSubject, and subscribe2
 * filters that stream by class and runs the action on the Android main thread. Each resulting
 * disposable is stored under its subscriber key until unsubscribe disposes it. Since the subject
 * replays nothing, subscribers see only events posted after they subscribe. Exceptions are
 * swallowed and printed only in debug mode.
 */
package eventbus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import config.DebugConfig
import action.EventAction

object EventBus {
    private val bus: PublishSubject<Any> = PublishSubject.create()

    /**
     * key为事件订阅者，value为事件对应的Disposable集合，用于取消订阅者和事件的订阅关系
     */
    private val subscriptions = ConcurrentHashMap<Any, MutableList<CompositeDisposable>>()


    /**
     * 提交事件
     *
     * @param event
     */
    fun post(event: Any?) {
        if (event != null) {
            try {
                // With no current observers the event is simply dropped.
                bus.onNext(event)
            } catch (e: Throwable) {
                if (DebugConfig.instance.isDebug())
                    e.printStackTrace()
            }
        }
    }

    /**
     * 订阅事件
     *
     * @param lifecycle    事件订阅者
     * @param eventClass   事件类型
     * @param action       事件动作
     * @param T            事件类型对应的类
     */
    fun <T> subscribe2(lifecycle: Any?, eventClass: Class<T>, action: EventAction<T>) {
        if (lifecycle == null) {
            return
        }
        try {
            // ofType lets through instances of eventClass, including subclasses, and casts them to
            // T.
            val disposable: Disposable = bus.ofType(eventClass).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(action)
            val subscription: CompositeDisposable = CompositeDisposable(disposable)
            var subscriptionList: MutableList<CompositeDisposable>? = subscriptions[lifecycle]
            if (subscriptionList == null) {
                subscriptionList = ArrayList()
            }
            // Each call adds a new entry, so subscribing the same action twice makes it run twice
            // per event.
            subscriptionList.add(subscription)
            subscriptions.put(lifecycle, subscriptionList)
        } catch (e: Throwable) {
            if (DebugConfig.instance.isDebug())
                e.printStackTrace()
        }
    }

    /**
     * 移除事件订阅
     *
     * @param lifecycle 事件订阅者
     */
    fun unsubscribe(lifecycle: Any?) {
        if (lifecycle == null) {
            return
        }
        try {
            // Removing the key first means a second unsubscribe for the same subscriber finds null
            // and does nothing.
            val subscriptionList: MutableList<CompositeDisposable>? = subscriptions.remove(lifecycle)
            if (subscriptionList != null && subscriptionList.size > 0) {
                for (subscription in subscriptionList) {
                    //取消订阅
                    subscription.dispose()
                }
            }
        } catch (e: Throwable) {
            if (DebugConfig.instance.isDebug())
                e.printStackTrace()
        }
    }


}
