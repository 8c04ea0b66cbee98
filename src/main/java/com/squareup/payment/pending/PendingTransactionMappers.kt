/*
 * Converts bill histories and queued payments into transaction history pending transaction models.
 * Queued payments first become BillHistory through asBill and are then summarized. Each tender is
 * reduced to a TenderInfo, and card tenders also carry brand, FeliCa brand and entry method. Every
 * enum conversion takes the first matching row of its mapping table.
 */
package com.squareup.payment.pending

import com.squareup.billhistory.model.BillHistory
import com.squareup.billhistory.model.CreditCardTenderHistory
import com.squareup.billhistory.model.TenderHistory
import com.squareup.protos.client.bills.CardTender
import com.squareup.queue.PendingPayment
import com.squareup.transactionhistory.CardBrand
import com.squareup.transactionhistory.CardEntryMethod
import com.squareup.transactionhistory.TenderInfo
import com.squareup.transactionhistory.TenderType
import com.squareup.transactionhistory.pending.PendingTransaction
import com.squareup.transactionhistory.pending.PendingTransactionSummary
import com.squareup.util.Optional
import com.squareup.util.Res

import shadow.com.squareup.Card

/**
 * This file contains extension functions for mapping bill history and tender history to the
 * transaction history pending transaction model objects.
 */

internal fun Optional<out BillHistory>.toOptionalPendingTransaction(): Optional<PendingTransaction> =
  map { PendingTransaction(it) }

/**
 * A null collection yields an empty list, not null. The summaries keep the order of the payments.
 */
internal fun Collection<PendingPayment>?.toPendingTransactionSummaries(res: Res): List<PendingTransactionSummary> {
  return this?.map {
    val bill = it.asBill(res)
    bill.toPendingTransactionSummary()
  } ?: emptyList()
}

fun BillHistory.toPendingTransactionSummary(): PendingTransactionSummary {
  return PendingTransactionSummary.newPendingTransactionSummary(
      clientId = id.id.client_id,
      serverId = id.id.server_id,
      time = time,
      storeAndForwardDetails = storeAndForward,
      total = total,
      note = note.note,
      tenderInfo = extractTenderInfo(),
      isNoSale = isNoSale,
      isVoided = isVoided,
      hasError = hasError()
  )
}

/**
 * Only CreditCardTenderHistory tenders get card details; any other tender keeps just its type. The
 * output order follows tenders.
 */
private fun BillHistory.extractTenderInfo() =
  tenders.map { tender ->
    when (tender) {
      is CreditCardTenderHistory -> TenderInfo(
          tenderType = tender.type.toTenderType(),
          cardBrand = tender.brand.toCardBrand(),
          felicaBrand = tender.felicaBrand.toFelicaBrand(),
          cardEntryMethod = tender.entryMethod.toCardEntryMethod())
      else -> TenderInfo(tender.type.toTenderType())
    }
  }

/**
 * The receiver is non-null here, unlike the converters below. A type with no matching row becomes
 * TenderType.UNKNOWN.
 */
fun TenderHistory.Type.toTenderType() =
  TenderTypeMapping.values()
      .firstOrNull { it.billsTenderType == this }
      ?.transactionHistoryTenderType ?: TenderType.UNKNOWN

/**
 * A null brand returns null, while an unmatched non-null brand falls back to CardBrand.UNKNOWN.
 * EBT is never returned, because its bills column is Card.Brand.UNKNOWN and the UNKNOWN row
 * matches first.
 */
fun Card.Brand?.toCardBrand() = this?.let { brand ->
  CardBrandMapping.values()
      .firstOrNull { it.billsCardBrand == brand }
      ?.transactionHistoryCardBrand ?: CardBrand.UNKNOWN
}

/**
 * Null in gives null out. An unlisted non-null brand throws IllegalStateException from error()
 * rather than defaulting as the other conversions do.
 */
fun CardTender.Card.FelicaBrand?.toFelicaBrand() = this?.let { brand ->
  FelicaBrandMapping.values()
      .firstOrNull { it.protoFelicaBrand == brand }
      ?.transactionFelicaBrand
      ?: error("Unrecognized FeliCa brand: $brand")
}

/**
 * Null in gives null out. An unmatched non-null method becomes CardEntryMethod.UNKNOWN.
 */
fun CardTender.Card.EntryMethod?.toCardEntryMethod() = this?.let { entryMethod ->
  CardEntryMapping.values()
      .firstOrNull { it.protoEntryMethod == entryMethod }
      ?.transactionEntryMethod ?: CardEntryMethod.UNKNOWN
}
