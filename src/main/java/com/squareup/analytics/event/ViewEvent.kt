package com.squareup.analytics.event

/**
 * An analytics event recorded when the view named [name] is shown.
 */
open class ViewEvent(val name: String)
