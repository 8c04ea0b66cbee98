/*
 * Wraps a view name entry into a view analytics event, using its string value.
 */
package com.squareup.onlinestore.checkoutflow.analytics

import com.squareup.analytics.event.ViewEvent

class OnlineCheckoutViewEvent(
  name: OnlineCheckoutViewName,
) : ViewEvent(name = name.value)
