/*
 * Links each card brand across three enums: the bills proto brand, Card.Brand and the transaction
 * history CardBrand. Each conversion scans values() in declaration order and stops at the first
 * row whose column matches. Row order therefore decides the result when two rows share a value in
 * the column being searched.
 */
package com.squareup.payment.pending

import com.squareup.protos.client.bills.CardTender
import com.squareup.transactionhistory.CardBrand

import shadow.com.squareup.Card

enum class CardBrandMapping(
  internal val protoCardBrand: CardTender.Card.Brand,
  internal val billsCardBrand: Card.Brand,
  internal val transactionHistoryCardBrand: CardBrand
) {
  UNKNOWN(CardTender.Card.Brand.UNKNOWN_BRAND, Card.Brand.UNKNOWN, CardBrand.UNKNOWN),
  VISA(CardTender.Card.Brand.VISA, Card.Brand.VISA, CardBrand.VISA),
  MASTERCARD(CardTender.Card.Brand.MASTERCARD, Card.Brand.MASTER_CARD, CardBrand.MASTERCARD),
  AMERICAN_EXPRESS(CardTender.Card.Brand.AMERICAN_EXPRESS, Card.Brand.AMERICAN_EXPRESS,
      CardBrand.AMERICAN_EXPRESS),
  DISCOVER(CardTender.Card.Brand.DISCOVER, Card.Brand.DISCOVER, CardBrand.DISCOVER),
  DISCOVER_DINERS(CardTender.Card.Brand.DISCOVER_DINERS, Card.Brand.DISCOVER_DINERS,
      CardBrand.DISCOVER_DINERS),
  JCB(CardTender.Card.Brand.JCB, Card.Brand.JCB, CardBrand.JCB),
  /**
   * The three enums spell this brand differently (CHINA_UNIONPAY, UNION_PAY). Matching is done by
   * enum value, so the names never need to agree.
   */
  CHINA_UNION_PAY(CardTender.Card.Brand.CHINA_UNIONPAY, Card.Brand.UNION_PAY,
      CardBrand.CHINA_UNIONPAY),
  SQUARE_GIFT_CARD_V2(CardTender.Card.Brand.SQUARE_GIFT_CARD_V2,
      Card.Brand.SQUARE_GIFT_CARD_V2, CardBrand.SQUARE_GIFT_CARD_V2),
  INTERAC(CardTender.Card.Brand.INTERAC, Card.Brand.INTERAC, CardBrand.INTERAC),
  SQUARE_CAPITAL_CARD(CardTender.Card.Brand.SQUARE_CAPITAL_CARD,
      Card.Brand.SQUARE_CAPITAL_CARD, CardBrand.SQUARE_CAPITAL_CARD),
  EFTPOS(CardTender.Card.Brand.EFTPOS, Card.Brand.EFTPOS, CardBrand.EFTPOS),
  FELICA(CardTender.Card.Brand.FELICA, Card.Brand.FELICA, CardBrand.FELICA),
  ALIPAY(CardTender.Card.Brand.ALIPAY, Card.Brand.ALIPAY, CardBrand.ALIPAY),
  CASH_APP(CardTender.Card.Brand.CASH_APP, Card.Brand.CASH_APP, CardBrand.CASH_APP),
  /**
   * Card.Brand has no EBT value, so this row reuses Card.Brand.UNKNOWN. A lookup by
   * Card.Brand.UNKNOWN stops at the UNKNOWN row above, so it yields CardBrand.UNKNOWN and never
   * EBT.
   */
  EBT(CardTender.Card.Brand.EBT, Card.Brand.UNKNOWN, CardBrand.EBT)
}
