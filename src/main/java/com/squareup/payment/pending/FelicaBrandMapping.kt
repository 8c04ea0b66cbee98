/*
 * Pairs each proto FeliCa brand with its transaction history FelicaBrand. Unlike the other tables
 * it has no UNKNOWN row, so toFelicaBrand throws for any non-null proto value missing here.
 */
package com.squareup.payment.pending

import androidx.annotation.VisibleForTesting
import com.squareup.protos.client.bills.CardTender
import com.squareup.transactionhistory.FelicaBrand

@VisibleForTesting
enum class FelicaBrandMapping(
  internal val protoFelicaBrand: CardTender.Card.FelicaBrand,
  internal val transactionFelicaBrand: FelicaBrand
) {
  FELICA_ID(CardTender.Card.FelicaBrand.FELICA_ID, FelicaBrand.FELICA_ID),
  FELICA_TRANSPORTATION(CardTender.Card.FelicaBrand.FELICA_TRANSPORTATION,
      FelicaBrand.FELICA_TRANSPORTATION),
  FELICA_QP(CardTender.Card.FelicaBrand.FELICA_QP, FelicaBrand.FELICA_QP)
}
