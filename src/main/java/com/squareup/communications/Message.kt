/*
 * Holds Message.Type, whose only value is AlertToCompleteOrders.
 */
package com.squareup.communications

class Message {
  enum class Type { AlertToCompleteOrders }
}
