package com.squareup.transactionhistory

/**
 * Card details are null for tenders that are not cards.
 */
data class TenderInfo(
  val tenderType: TenderType,
  val cardBrand: CardBrand? = null,
  val felicaBrand: FelicaBrand? = null,
  val cardEntryMethod: CardEntryMethod? = null
)
