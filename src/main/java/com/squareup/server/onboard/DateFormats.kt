package com.squareup.server.onboard

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ISO calendar dates, as onboarding properties carry them.
 */
internal val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
