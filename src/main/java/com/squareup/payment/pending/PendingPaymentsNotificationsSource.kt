/*
 * Turns the store's pending transaction count into notification center results, where each
 * distinct count becomes a Success holding one notification or none. The store's RxJava 1
 * observable is converted to RxJava 2 before the operators run. Building a notification also logs
 * it through LocalNotificationAnalytics, so every emitted nonzero count logs once. The title and
 * content helpers choose singular or plural strings and require a count of at least one. The zero
 * check in notifications() guarantees that.
 */
package com.squareup.payment.pending

import com.squareup.communications.Message
import com.squareup.notificationcenterdata.Notification
import com.squareup.notificationcenterdata.Notification.Destination.SupportedClientAction
import com.squareup.notificationcenterdata.Notification.DisplayType.Normal
import com.squareup.notificationcenterdata.Notification.Priority
import com.squareup.notificationcenterdata.Notification.Source
import com.squareup.notificationcenterdata.Notification.State.Unread
import com.squareup.notificationcenterdata.NotificationsSource
import com.squareup.notificationcenterdata.NotificationsSource.Result
import com.squareup.notificationcenterdata.NotificationsSource.Result.Success
import com.squareup.notificationcenterdata.logging.LocalNotificationAnalytics
import com.squareup.protos.client.ClientAction
import com.squareup.protos.client.ClientAction.FallbackBehavior
import com.squareup.sdk.reader.api.R
import com.squareup.time.CurrentTime
import com.squareup.util.Res
import com.squareup.util.toV2Observable

import io.reactivex.Observable

import java.util.UUID

import javax.inject.Inject

class PendingPaymentsNotificationsSource @Inject constructor(
  private val res: Res,
  private val pendingTransactionsStore: PendingTransactionsStore,
  private val currentTime: CurrentTime,
  private val localNotificationAnalytics: LocalNotificationAnalytics
) : NotificationsSource {
  override fun notifications(): Observable<Result> {
    // startWith(0) gives subscribers an empty Success at once, before the store emits.
    // distinctUntilChanged then drops repeats: a first store value of 0 adds no second empty
    // result, and counts 3, 3 map only once.
    return pendingTransactionsStore.allPendingTransactionsCount().toV2Observable()
        .startWith(0)
        .distinctUntilChanged()
        .map { pendingPaymentsCount ->
          val notifications = if (pendingPaymentsCount > 0) {
            // Each changed count builds a new notification with a fresh random id and its own
            // analytics log call. Going from 2 to 3 pending payments therefore yields a
            // notification with a different id.
            listOf(createPendingPaymentsNotification(pendingPaymentsCount))
          } else {
            emptyList()
          }
          Success(notifications)
        }
  }

  private fun createPendingPaymentsNotification(pendingPaymentsCount: Int): Notification {
    // createdAt is the moment this count was mapped, taken from CurrentTime. It is not when any
    // pending payment was stored.
    return Notification(
        id = UUID.randomUUID().toString(),
        source = Source.Local,
        priority = Priority.Important,
        messageType = Message.Type.AlertToCompleteOrders,
        title = pendingPaymentsNotificationTitle(pendingPaymentsCount),
        content = pendingPaymentsNotificationContent(pendingPaymentsCount),
        valueProp = "",
        destination = SupportedClientAction(
            ClientAction.Builder()
                .view_transactions_applet(
                    ClientAction.ViewTransactionsApplet.Builder()
                        .build()
                )
                .fallback_behavior(FallbackBehavior.NONE)
                .build()
        ),
        createdAt = currentTime.instant(),
        state = Unread, displayType = Normal
    )
        .also { notification ->
          localNotificationAnalytics.logLocalNotificationCreated(notification)
        }
  }

  private fun pendingPaymentsNotificationContent(pendingPaymentsCount: Int): String {
    // A count of 1 selects the singular string and 2 or more the plural. Zero or a negative count
    // throws IllegalArgumentException from require.
    require(pendingPaymentsCount >= 1)
    return if (pendingPaymentsCount > 1) {
      res.getString(R.string.pending_payments_notification_content_plural)
    } else {
      res.getString(R.string.pending_payments_notification_content_singular)
    }
  }

  private fun pendingPaymentsNotificationTitle(pendingPaymentsCount: Int): String {
    require(pendingPaymentsCount >= 1)
    return if (pendingPaymentsCount > 1) {
      res.getString(R.string.pending_payments_notification_title_plural)
    } else {
      res.getString(R.string.pending_payments_notification_title_singular)
    }
  }
}
