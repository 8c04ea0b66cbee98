package com.squareup.server.onboard

import com.squareup.protos.client.onboard.PropertyMapEntry

import java.util.Calendar

/**
 * Attempts to obtain a Calendar instance from a PropertyMapEntry.
 * Internally parses the entry's string_value field using DATE_FORMAT.
 *
 * Returns null if the required field is absent or parsing yields no date.
 */
internal class CalendarPropertyEntryFunction : Function1<PropertyMapEntry, Calendar?> {
    override fun invoke(entry: PropertyMapEntry): Calendar? {
        // A missing string_value yields null, and so does a parse that returns no date.
        return if (entry.string_value == null) {
            null
        } else DATE_FORMAT.parse(entry.string_value)?.let {
            // The parsed instant goes into a Calendar with the device's default time zone and
            // locale.
            Calendar.getInstance().apply {
                timeInMillis = it.time
            }
        }
    }
}
