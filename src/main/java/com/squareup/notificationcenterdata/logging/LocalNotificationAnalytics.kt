package com.squareup.notificationcenterdata.logging

import com.squareup.notificationcenterdata.Notification

/**
 * Logs events of notifications made on the device; the app hands in its implementation.
 */
interface LocalNotificationAnalytics {
  fun logLocalNotificationCreated(notification: Notification)
}
