/*
 * Lists the analytics names logged for taps on the buy link screen, each entry carrying its event
 * string.
 */
package com.squareup.onlinestore.checkoutflow.analytics

enum class OnlineCheckoutBuyLinkClickName(val value: String) {
    BUY_LINK_CLOSE("SPOS Checkout: Online Checkout: Buy Link: Close"),
    BUY_LINK_NEW_SALE("SPOS Checkout: Online Checkout: Buy Link: New Sale"),
    TAP_TO_COPY_LINK("SPOS Checkout: Online Checkout: Tap to copy link")
}
