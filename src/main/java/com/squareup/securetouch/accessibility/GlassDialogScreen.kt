package com.squareup.securetouch.accessibility

/** A blank dialog that covers the screen while nothing is to be shown yet. */
object GlassDialogScreen
