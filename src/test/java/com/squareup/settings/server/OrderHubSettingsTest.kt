/*
 * Checks OrderHubSettings against an account status response and a feature stub that enables only
 * the features it is given. A period of zero reads as null, and missing features leave the max age
 * null. The quick actions setting needs both order hub flags.
 */
package com.squareup.settings.server

import com.squareup.server.account.protos.AccountStatusResponse
import com.squareup.settings.server.Features.Feature
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderHubSettingsTest {
  /**
   * Features listed in enabled are on, both when checked directly and as a one-value Observable.
   */
  private fun settings(features: AccountStatusResponse.Features?, vararg enabled: Feature) =
    OrderHubSettings(AccountStatusResponse(features), object : Features {
      override fun isEnabled(feature: Feature) = feature in enabled
      override fun enabled(feature: Feature) = Observable.just(isEnabled(feature))
    })

  @Test fun zeroPeriodsReadAsNull() {
    // The arguments are, in order, the sync period with notifications, the sync period without
    // them, and the order hub max age.
    val set = settings(AccountStatusResponse.Features(0, 30, AccountStatusResponse.OrderHub(60)))
    assertNull(set.orderHubSyncPeriodWithNotifications)
    assertEquals(30L, set.orderHubSyncPeriodWithoutNotifications)
    assertEquals(60L, set.automaticActionMaxAgeSeconds)
    assertNull(settings(null).automaticActionMaxAgeSeconds)
  }

  @Test fun quickActionsNeedBothFlags() {
    assertFalse(settings(null, Feature.ORDERHUB_APPLET_ROLLOUT).canShowQuickActionsSetting)
    assertTrue(
      settings(null, Feature.ORDERHUB_APPLET_ROLLOUT, Feature.ORDERHUB_SHOW_QUICK_ACTIONS_SETTING)
        .canShowQuickActionsSetting
    )
  }
}
