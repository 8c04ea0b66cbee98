package com.squareup.analytics.event

/**
 * An analytics event recorded when the user taps something named [name].
 */
open class ClickEvent(val name: String)
