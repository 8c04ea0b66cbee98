/*
 * Checks that TransactionIds needs at least one non-blank id: it keeps whichever ids are given,
 * and it throws IllegalArgumentException when both are blank.
 */
package com.squareup.activity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TransactionIdsTest {
  @Test fun needsOneNonBlankId() {
    assertEquals("s", TransactionIds(serverId = "s").serverId)
    assertEquals("c", TransactionIds(clientId = "c", serverId = " ").clientId)
    assertTrue(runCatching { TransactionIds(" ", "") }.exceptionOrNull() is IllegalArgumentException)
  }
}
