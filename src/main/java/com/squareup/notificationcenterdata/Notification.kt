/*
 * An immutable notification center entry: a data class whose equality and copy cover all eleven
 * fields. Source, Priority, State and DisplayType each have one value here. Destination is sealed,
 * so a when over it must handle each kind.
 */
package com.squareup.notificationcenterdata

import com.squareup.communications.Message
import com.squareup.protos.client.ClientAction
import org.threeten.bp.Instant

/**
 * One entry of the notification center.
 */
data class Notification(
  val id: String,
  val source: Source,
  val priority: Priority,
  val messageType: Message.Type,
  val title: String,
  val content: String,
  val valueProp: String,
  val destination: Destination,
  val createdAt: Instant,
  val state: State,
  val displayType: DisplayType
) {
  enum class Source { Local }

  enum class Priority { Important }

  enum class State { Unread }

  enum class DisplayType { Normal }

  /**
   * Its only subclass runs a ClientAction when the notification is opened.
   */
  sealed class Destination {
    /** Opening the notification runs [clientAction]. */
    data class SupportedClientAction(val clientAction: ClientAction) : Destination()
  }
}
