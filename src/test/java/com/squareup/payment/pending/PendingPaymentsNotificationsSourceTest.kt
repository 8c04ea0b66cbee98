/*
 * Checks that PendingPaymentsNotificationsSource turns the count of pending payments into lists of
 * notifications. A count of zero gives no notification, one gives a singular notification, and
 * more than one gives a plural notification. A repeated count emits nothing new, and each
 * notification created is logged once through the analytics fake.
 */
package com.squareup.payment.pending

import com.squareup.notificationcenterdata.Notification
import com.squareup.notificationcenterdata.NotificationsSource.Result.Success
import com.squareup.notificationcenterdata.logging.LocalNotificationAnalytics
import com.squareup.time.CurrentTime
import com.squareup.util.Res
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Instant
import rx.subjects.PublishSubject
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PendingPaymentsNotificationsSourceTest {
  @Test fun notificationFollowsPendingCount() {
    val counts = PublishSubject.create<Int>()
    // Only allPendingTransactionsCount is called.
    val store = Proxy.newProxyInstance(javaClass.classLoader,
        arrayOf(PendingTransactionsStore::class.java)) { _, _, _ -> counts } as PendingTransactionsStore
    val logged = mutableListOf<Notification>()
    // Real resources supply the titles and texts, and the clock is fixed at the epoch.
    val source = PendingPaymentsNotificationsSource(
        Res.RealRes(RuntimeEnvironment.getApplication().resources), store,
        object : CurrentTime { override fun instant() = Instant.EPOCH },
        object : LocalNotificationAnalytics {
          override fun logLocalNotificationCreated(notification: Notification) { logged += notification }
        })
    val results = source.notifications().test()
    // The repeated 1 emits nothing, so five counts give four lists.
    listOf(0, 1, 1, 3, 0).forEach { counts.onNext(it) }
    val emitted = results.values().map { (it as Success).notifications }
    assertEquals(listOf(listOf(), listOf("Pending payment: A payment is waiting to be processed."),
        listOf("Pending payments: Some payments are waiting to be processed."), listOf()),
        emitted.map { list -> list.map { "${it.title}: ${it.content}" } })
    // Only the notifications from the two non-empty lists are logged, in order.
    assertEquals(emitted.flatten(), logged)
  }
}
