/*
 * Checks EventBus delivery. A subscriber gets posts of its type and its subclasses, on the main
 * looper. It does not get posts made before it subscribed, posts of other types, or posts made
 * after unsubscribe. RxJavaPlugins is reset after each test, so the io scheduler change does not
 * leak.
 */
package eventbus

import action.EventAction
import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventBusTest {
    /**
     * open, so that the subclass CityAdded can show that subtypes are delivered too.
     */
    open class CityChanged(val city: String)
    class CityAdded(city: String) : CityChanged(city)
    class Unrelated

    @Before
    fun setUp() {
        // Subscriptions are made on the io scheduler; run them at once so no event races them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun subscriberGetsItsTypeOnTheMainThreadUntilUnsubscribed() {
        val received = mutableListOf<String>()
        val onMain = mutableListOf<Boolean>()
        // Any object works as the key that unsubscribe later takes.
        val subscriber = Any()
        EventBus.post(CityChanged("before"))
        EventBus.subscribe2(subscriber, CityChanged::class.java, object : EventAction<CityChanged> {
            override fun accept(event: CityChanged) {
                received += event.city
                onMain += Looper.myLooper() == Looper.getMainLooper()
            }
        })
        EventBus.post(CityChanged("Hangzhou"))
        EventBus.post(Unrelated())
        EventBus.post(CityAdded("Suzhou"))
        // idle() runs what is queued on the main looper, so deliveries finish before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // Unrelated is skipped, and CityAdded arrives as a CityChanged, in posting order.
        assertEquals(listOf("Hangzhou", "Suzhou"), received)
        assertTrue(onMain.all { it })

        EventBus.unsubscribe(subscriber)
        EventBus.post(CityChanged("after"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Hangzhou", "Suzhou"), received)
    }
}
