/*
 * Groups the CartEntryView rows of one cart by role. Order items, discounts and taxes are held as
 * lists, while subtotal, tip, surcharge and total are single views that may be null. Since the
 * constructor is private, instances come only from the Builder.
 */
package com.squareup.ui.cart

class CartEntryViews private constructor(
  val orderItemViews: List<CartEntryView>,
  val subTotalView: CartEntryView?,
  val discountViews: List<CartEntryView>,
  val taxViews: List<CartEntryView>,
  val tipView: CartEntryView?,
  val surchargeView: CartEntryView?,
  val totalView: CartEntryView?
) {
  /**
   * Add methods append in call order and keep duplicates. Set methods overwrite, so the last call
   * wins, and a slot never set is null after build.
   */
  class Builder {
    private var subTotal: CartEntryView? = null
    private val orderItems = mutableListOf<CartEntryView>()
    private val discounts = mutableListOf<CartEntryView>()
    private val taxes = mutableListOf<CartEntryView>()
    private var tip: CartEntryView? = null
    private var surcharge: CartEntryView? = null
    private var total: CartEntryView? = null

    fun addOrderItem(orderItem: CartEntryView): Builder {
      orderItems += orderItem
      return this
    }

    fun setSubTotal(subTotal: CartEntryView): Builder {
      this.subTotal = subTotal
      return this
    }

    fun addDiscount(discount: CartEntryView): Builder {
      discounts += discount
      return this
    }

    fun addTax(tax: CartEntryView): Builder {
      taxes += tax
      return this
    }

    fun setTip(tip: CartEntryView): Builder {
      this.tip = tip
      return this
    }

    fun setSurcharge(surcharge: CartEntryView): Builder {
      this.surcharge = surcharge
      return this
    }

    fun setTotal(total: CartEntryView): Builder {
      this.total = total
      return this
    }

    fun build(): CartEntryViews = CartEntryViews(orderItems, subTotal, discounts, taxes, tip, surcharge, total)
  }
}
