/*
 * How a card tender was entered, as TenderInfo records it.
 */
package com.squareup.transactionhistory

enum class CardEntryMethod { UNKNOWN, SWIPED, KEYED, EMV, CONTACTLESS, ON_FILE }
