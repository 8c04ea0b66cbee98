/*
 * Holds the analytics string logged when the share buy link screen is viewed.
 */
package com.squareup.onlinestore.checkoutflow.analytics

enum class OnlineCheckoutViewName(val value: String) {
  ONLINE_CHECKOUT_SHARE_BUY_LINK("SPOS Checkout: Online Checkout: View Share Buy Link")
}
