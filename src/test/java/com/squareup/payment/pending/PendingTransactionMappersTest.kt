/*
 * Checks the extension functions that map bill history models to PendingTransactionSummary and to
 * its tender and card enums. One test maps a full bill with a card tender and a cash tender. The
 * other covers enum values whose names differ, unknown values, null inputs mapping to null, and a
 * placeholder felica brand that must throw IllegalStateException.
 */
package com.squareup.payment.pending

import com.squareup.billhistory.model.BillHistory
import com.squareup.billhistory.model.BillId
import com.squareup.billhistory.model.BillNote
import com.squareup.billhistory.model.CreditCardTenderHistory
import com.squareup.billhistory.model.TenderHistory
import com.squareup.protos.client.IdPair
import com.squareup.protos.client.bills.CardTender
import com.squareup.protos.common.Money
import com.squareup.transactionhistory.CardBrand
import com.squareup.transactionhistory.CardEntryMethod
import com.squareup.transactionhistory.FelicaBrand
import com.squareup.transactionhistory.TenderInfo
import com.squareup.transactionhistory.TenderType
import com.squareup.transactionhistory.pending.PendingTransactionSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import shadow.com.squareup.Card
import java.util.Date

class PendingTransactionMappersTest {
  @Test fun billHistoryMapsToSummary() {
    val card = CreditCardTenderHistory(Card.Brand.VISA, CardTender.Card.FelicaBrand.FELICA_QP,
        CardTender.Card.EntryMethod.EMV)
    val bill = BillHistory(BillId(IdPair("c1", "s1")), Date(5), true, Money(250), BillNote("hi"),
        listOf(card, TenderHistory(TenderHistory.Type.CASH)), false, true, "failed")
    // In the expected summary, the ids are split out of the IdPair, the note is reduced to its
    // text, and each tender becomes a TenderInfo that carries its card details.
    assertEquals(PendingTransactionSummary("c1", "s1", Date(5), true, Money(250), "hi", listOf(
        TenderInfo(TenderType.CARD, CardBrand.VISA, FelicaBrand.FELICA_QP, CardEntryMethod.EMV),
        TenderInfo(TenderType.CASH)), false, true, true), bill.toPendingTransactionSummary())
  }

  @Test fun mappingsAndFallbacks() {
    // The names differ between the two enums, so the mapping is explicit: UNION_PAY becomes
    // CHINA_UNIONPAY.
    assertEquals(CardBrand.CHINA_UNIONPAY, Card.Brand.UNION_PAY.toCardBrand())
    assertEquals(CardBrand.UNKNOWN, Card.Brand.UNKNOWN.toCardBrand())
    assertEquals(TenderType.UNKNOWN, TenderHistory.Type.UNKNOWN.toTenderType())
    // A null receiver maps to null, not to an unknown value.
    assertNull((null as Card.Brand?).toCardBrand())
    assertNull((null as CardTender.Card.FelicaBrand?).toFelicaBrand())
    assertNull((null as CardTender.Card.EntryMethod?).toCardEntryMethod())
    // The do-not-use default brand has no counterpart, so mapping it throws.
    assertThrows(IllegalStateException::class.java) {
      CardTender.Card.FelicaBrand.DEFAULT_FELICA_BRAND_DO_NOT_USE.toFelicaBrand()
    }
  }
}
