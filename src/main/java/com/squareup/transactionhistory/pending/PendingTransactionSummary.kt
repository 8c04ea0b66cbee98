/*
 * A summary of one pending transaction: its ids, time, total, note, tenders and status flags.
 */
package com.squareup.transactionhistory.pending

import com.squareup.protos.common.Money
import com.squareup.transactionhistory.TenderInfo
import java.util.Date

/**
 * clientId and serverId are both nullable, so a summary can exist with either id or neither.
 */
data class PendingTransactionSummary(
  val clientId: String?,
  val serverId: String?,
  val time: Date,
  val storeAndForwardDetails: Boolean,
  val total: Money,
  val note: String?,
  val tenderInfo: List<TenderInfo>,
  val isNoSale: Boolean,
  val isVoided: Boolean,
  val hasError: Boolean
) {
  companion object {
    @JvmStatic fun newPendingTransactionSummary(
      clientId: String?,
      serverId: String?,
      time: Date,
      storeAndForwardDetails: Boolean,
      total: Money,
      note: String?,
      tenderInfo: List<TenderInfo>,
      isNoSale: Boolean,
      isVoided: Boolean,
      hasError: Boolean
    ) = PendingTransactionSummary(clientId, serverId, time, storeAndForwardDetails, total, note,
        tenderInfo, isNoSale, isVoided, hasError)
  }
}
