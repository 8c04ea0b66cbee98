/*
 * A bill history tender, tagged with one of four Type values.
 */
package com.squareup.billhistory.model

open class TenderHistory(val type: Type) {
  enum class Type { UNKNOWN, CARD, CASH, OTHER }
}
