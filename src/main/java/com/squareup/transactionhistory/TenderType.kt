/*
 * The kind of a tender; TenderInfo's card fields stay null unless it is CARD.
 */
package com.squareup.transactionhistory

enum class TenderType { UNKNOWN, CARD, CASH, OTHER }
