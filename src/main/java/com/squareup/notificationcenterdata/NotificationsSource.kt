package com.squareup.notificationcenterdata

import io.reactivex.Observable

/**
 * Supplies notifications to the notification center.
 */
interface NotificationsSource {
  fun notifications(): Observable<Result>

  sealed class Result {
    data class Success(val notifications: List<Notification>) : Result()
  }
}
