package com.squareup.activity

import org.junit.Assert.assertEquals
import org.junit.Test

class TransactionIdsTest {
  @Test fun needsOneNonBlankId() {
    assertEquals("s", TransactionIds(serverId = "s").serverId)
    assertEquals("c", TransactionIds(clientId = "c", serverId = " ").clientId)
    runCatching { TransactionIds(" ", "") }.let { assert(it.exceptionOrNull() is IllegalArgumentException) }
  }
}
