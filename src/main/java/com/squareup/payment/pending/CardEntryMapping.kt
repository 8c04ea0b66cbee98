/*
 * Pairs each bills proto card entry method with its transaction history CardEntryMethod.
 * toCardEntryMethod finds the first row whose proto value matches and falls back to
 * CardEntryMethod.UNKNOWN when none does.
 */
package com.squareup.payment.pending

import com.squareup.protos.client.bills.CardTender
import com.squareup.transactionhistory.CardEntryMethod

enum class CardEntryMapping(
  internal val protoEntryMethod: CardTender.Card.EntryMethod,
  internal val transactionEntryMethod: CardEntryMethod
) {
  UNKNOWN(CardTender.Card.EntryMethod.UNKNOWN_ENTRY_METHOD, CardEntryMethod.UNKNOWN),
  SWIPED(CardTender.Card.EntryMethod.SWIPED, CardEntryMethod.SWIPED),
  KEYED(CardTender.Card.EntryMethod.KEYED, CardEntryMethod.KEYED),
  EMV(CardTender.Card.EntryMethod.EMV, CardEntryMethod.EMV),
  CONTACTLESS(CardTender.Card.EntryMethod.CONTACTLESS, CardEntryMethod.CONTACTLESS),
  ON_FILE(CardTender.Card.EntryMethod.ON_FILE, CardEntryMethod.ON_FILE)
}
