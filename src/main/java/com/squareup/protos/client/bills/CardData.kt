package com.squareup.protos.client.bills

/** The card a buyer entered. */
class CardData
