/*
 * Builds a click event named by the share-buy description, optionally suffixed with an activity
 * name.
 */
package com.squareup.onlinestore.checkoutflow.analytics

import com.squareup.analytics.event.ClickEvent

class OnlineCheckoutShareBuyLinkClickEvent(
  activityName: String? = null
) : ClickEvent(name = getName(activityName)) {
  companion object {
    private const val DESC = "SPOS Checkout: Online Checkout: Share Buy"
    private fun getName(activityName: String?): String {
      // For example, "Copy" yields "SPOS Checkout: Online Checkout: Share Buy: Copy", and null
      // yields the bare description.
      return if (activityName != null) {
        "$DESC: $activityName"
      } else {
        DESC
      }
    }
  }
}
