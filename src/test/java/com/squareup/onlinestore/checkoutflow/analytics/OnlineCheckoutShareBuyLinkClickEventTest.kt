/*
 * Checks that the event name gains a colon-separated suffix only when an activity name is passed.
 */
package com.squareup.onlinestore.checkoutflow.analytics

import org.junit.Assert.assertEquals
import org.junit.Test

class OnlineCheckoutShareBuyLinkClickEventTest {
  @Test fun nameWithAndWithoutActivity() {
    assertEquals("SPOS Checkout: Online Checkout: Share Buy", OnlineCheckoutShareBuyLinkClickEvent().name)
    assertEquals("SPOS Checkout: Online Checkout: Share Buy: Email", OnlineCheckoutShareBuyLinkClickEvent("Email").name)
  }
}
