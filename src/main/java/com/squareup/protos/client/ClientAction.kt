/*
 * A data class for a client action with a builder. Both fields are nullable. A Builder given
 * nothing builds an action whose fields are both null.
 */
package com.squareup.protos.client

/**
 * An action the client is asked to take, with what to do when it cannot.
 */
data class ClientAction(
  val view_transactions_applet: ViewTransactionsApplet?,
  val fallback_behavior: FallbackBehavior?
) {
  class Builder {
    private var view_transactions_applet: ViewTransactionsApplet? = null
    private var fallback_behavior: FallbackBehavior? = null

    /**
     * Returns the same builder, so calls can be chained.
     */
    fun view_transactions_applet(value: ViewTransactionsApplet?) =
      apply { view_transactions_applet = value }

    fun fallback_behavior(value: FallbackBehavior?) = apply { fallback_behavior = value }

    fun build() = ClientAction(view_transactions_applet, fallback_behavior)
  }

  /**
   * Carries no data; its Builder always builds an empty instance.
   */
  class ViewTransactionsApplet {
    class Builder {
      fun build() = ViewTransactionsApplet()
    }
  }

  /**
   * NONE is the only fallback behavior.
   */
  enum class FallbackBehavior { NONE }
}
