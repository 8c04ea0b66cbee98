// Stand-in for the maker's shaded card library: the Card class with its Brand enum.
package shadow.com.squareup

class Card {
  enum class Brand {
    UNKNOWN, VISA, MASTER_CARD, AMERICAN_EXPRESS, DISCOVER, DISCOVER_DINERS, JCB, UNION_PAY,
    SQUARE_GIFT_CARD_V2, INTERAC, SQUARE_CAPITAL_CARD, EFTPOS, FELICA, ALIPAY, CASH_APP
  }
}
