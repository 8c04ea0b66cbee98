package com.squareup.payment.pending

import com.squareup.billhistory.model.TenderHistory
import com.squareup.transactionhistory.TenderType

/**
 * Pairs bill history tender types with transaction history ones. A type missing here becomes
 * TenderType.UNKNOWN in toTenderType.
 */
enum class TenderTypeMapping(
  internal val billsTenderType: TenderHistory.Type,
  internal val transactionHistoryTenderType: TenderType
) {
  CARD(TenderHistory.Type.CARD, TenderType.CARD),
  CASH(TenderHistory.Type.CASH, TenderType.CASH),
  OTHER(TenderHistory.Type.OTHER, TenderType.OTHER)
}
