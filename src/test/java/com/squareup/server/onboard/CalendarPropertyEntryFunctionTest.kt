/*
 * Checks that CalendarPropertyEntryFunction returns null for an entry with no value, and parses an
 * ISO date, a leap day included, into a Calendar.
 */
package com.squareup.server.onboard

import com.squareup.protos.client.onboard.PropertyMapEntry
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CalendarPropertyEntryFunctionTest {
  @Test fun parsesIsoDates() {
    val function = CalendarPropertyEntryFunction()
    assertNull(function(PropertyMapEntry()))
    val day = function(PropertyMapEntry("2024-02-29"))!!
    // Calendar months are zero-based, so the expected month is the FEBRUARY constant rather than
    // 2.
    assertEquals(listOf(2024, Calendar.FEBRUARY, 29), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH).map(day::get))
  }
}
