package com.squareup.billhistory.model

import com.squareup.protos.client.IdPair
import com.squareup.protos.common.Money
import java.util.Date

/**
 * One bill as kept in the bill history; [errorMessage] is set when processing it failed.
 */
class BillHistory(
  val id: BillId,
  val time: Date,
  val storeAndForward: Boolean,
  val total: Money,
  val note: BillNote,
  val tenders: List<TenderHistory>,
  val isNoSale: Boolean,
  val isVoided: Boolean,
  private val errorMessage: String?
) {
  fun hasError() = errorMessage != null
}

class BillId(val id: IdPair)

class BillNote(val note: String?)
