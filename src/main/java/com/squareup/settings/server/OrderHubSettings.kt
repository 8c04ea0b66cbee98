/*
 * Exposes Order Hub settings by reading either sync and age values from the account status
 * response or on/off flags from Features. Each getter reads its source again on every access, so a
 * value reflects whatever those objects hold at that moment.
 */
package com.squareup.settings.server

import com.squareup.server.account.protos.AccountStatusResponse

class OrderHubSettings(
  private val accountStatusResponse: AccountStatusResponse,
  private val features: Features
) {

  /**
   * A zero period is turned into null, so callers can't tell zero from absent; for example, 0
   * gives null and 30 gives 30.
   */
  val orderHubSyncPeriodWithNotifications: Long?
    get() = accountStatusResponse.features?.order_hub_sync_period_with_notifications?.takeIf { it != 0L }

  /**
   * Same rule as above: a missing features block, a missing field or a value of 0 all give null.
   */
  val orderHubSyncPeriodWithoutNotifications: Long?
    get() = accountStatusResponse.features?.order_hub_sync_period_without_notifications?.takeIf { it != 0L }

  /**
   * Maximum order age, in seconds, for automatic actions; null when not provided.
   */
  val automaticActionMaxAgeSeconds: Long?
    get() = accountStatusResponse.features?.orderhub?.automatic_action_max_age_seconds

  val canSupportUpcomingOrders: Boolean
    get() = features.isEnabled(Features.Feature.ORDERHUB_SUPPORTS_UPCOMING_ORDERS)

  /**
   * True only when both flags are enabled; either one off hides the setting.
   */
  val canShowQuickActionsSetting: Boolean
    get() = features.isEnabled(Features.Feature.ORDERHUB_SHOW_QUICK_ACTIONS_SETTING) &&
      features.isEnabled(Features.Feature.ORDERHUB_APPLET_ROLLOUT)

  val allowBazaarOrders: Boolean
    get() = features.isEnabled(Features.Feature.ORDERHUB_ALLOW_BAZAAR_ORDERS)

  val hasBazaarOnlineStore: Boolean
    get() = features.isEnabled(Features.Feature.HAS_BAZAAR_ONLINE_STORE)
}
