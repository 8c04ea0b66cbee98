/*
 * An account status reply whose fields all default to null, so any part the reply leaves out reads
 * as null.
 */
package com.squareup.server.account.protos

data class AccountStatusResponse(
  @JvmField val features: Features? = null
) {
  /**
   * Order hub sync periods, with and without notifications, plus the order hub settings.
   */
  data class Features(
    @JvmField val order_hub_sync_period_with_notifications: Long? = null,
    @JvmField val order_hub_sync_period_without_notifications: Long? = null,
    @JvmField val orderhub: OrderHub? = null
  )

  data class OrderHub(
    @JvmField val automatic_action_max_age_seconds: Long? = null
  )
}
