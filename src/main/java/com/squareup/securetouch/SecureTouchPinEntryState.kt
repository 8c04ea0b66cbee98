package com.squareup.securetouch

/** Where the reader's PIN entry stands: how many digits the buyer has entered. */
data class SecureTouchPinEntryState(val digitsEntered: Int)
