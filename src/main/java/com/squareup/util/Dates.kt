package com.squareup.util

import java.util.Date

/**
 * Null safe deep-copy of [Date].
 */
fun Date?.copy() = this?.let { Date(it.time) }
