/*
 * A card tender in bill history, always typed CARD, with an optional brand, felicaBrand and
 * entryMethod.
 */
package com.squareup.billhistory.model

import com.squareup.protos.client.bills.CardTender
import shadow.com.squareup.Card

class CreditCardTenderHistory(
  val brand: Card.Brand?,
  val felicaBrand: CardTender.Card.FelicaBrand?,
  val entryMethod: CardTender.Card.EntryMethod?
) : TenderHistory(Type.CARD)
