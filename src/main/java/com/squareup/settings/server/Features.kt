package com.squareup.settings.server

import io.reactivex.Observable

/**
 * The feature flags of the signed-in account; the app hands in its implementation.
 */
interface Features {
  fun isEnabled(feature: Feature): Boolean

  fun enabled(feature: Feature): Observable<Boolean>

  enum class Feature {
    HAS_BAZAAR_ONLINE_STORE,
    ORDERHUB_ALLOW_BAZAAR_ORDERS,
    ORDERHUB_APPLET_ROLLOUT,
    ORDERHUB_SHOW_QUICK_ACTIONS_SETTING,
    ORDERHUB_SUPPORTS_UPCOMING_ORDERS,
    USE_ACCESSIBLE_PIN_TUTORIAL,
  }
}
