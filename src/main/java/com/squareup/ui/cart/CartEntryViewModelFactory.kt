/*
 * Declares a factory that turns cart data into CartEntryViewModel instances, one method or
 * overload for each kind of row: order items, custom amounts, line items, discounts, taxes, tips,
 * surcharges, comps, loyalty points, coupons, subtotals and totals. Most methods take a Money
 * price and an enabled flag. Labels arrive either as string resource ids or as ready text, and the
 * interface declares no properties.
 */
package com.squareup.ui.cart

import androidx.annotation.StringRes
import com.squareup.checkout.CartItem
import com.squareup.protos.common.Money

interface CartEntryViewModelFactory {
  fun tip(
    @StringRes labelId: Int,
    price: Money,
    enabled: Boolean
  ): CartEntryViewModel

  fun total(
    @StringRes labelId: Int,
    price: Money,
    enabled: Boolean
  ): CartEntryViewModel

  fun surcharge(
    label: String,
    price: Money
  ): CartEntryViewModel

  fun subTotal(
    @StringRes labelId: Int,
    price: Money,
    enabled: Boolean
  ): CartEntryViewModel

  fun discountItem(
    label: CharSequence,
    price: Money,
    enabled: Boolean
  ): CartEntryViewModel

  fun lineItem(
    name: CharSequence,
    price: Money,
    enabled: Boolean
  ): CartEntryViewModel

  fun orderItem(
    item: CartItem,
    allowGlyph: Boolean,
    availableWidth: Int,
    cartDiningOption: String?,
    wrapModifierList: Boolean,
    enabled: Boolean,
    canSeeSeating: Boolean
  ): CartEntryViewModel

  fun discount(
    @StringRes labelId: Int,
    price: Money,
    enabled: Boolean,
    showWarning: Boolean
  ): CartEntryViewModel

  fun taxes(
    @StringRes labelId: Int,
    price: Money,
    enabled: Boolean,
    forceShowAmount: Boolean
  ): CartEntryViewModel

  /**
   * Same as the taxes above, but takes the label as text instead of a string resource id.
   */
  fun taxes(
    label: CharSequence,
    price: Money,
    enabled: Boolean,
    forceShowAmount: Boolean
  ): CartEntryViewModel

  fun comp(price: Money): CartEntryViewModel

  fun loyaltyPoints(
    @StringRes labelId: Int,
    @StringRes subLabelId: Int?,
    formattedValue: String
  ): CartEntryViewModel

  fun emptyCustomAmount(
    item: CartItem,
    width: Int,
    enabled: Boolean
  ): CartEntryViewModel

  fun unappliedCoupon(
    @StringRes labelId: Int,
    subtitle: String
  ): CartEntryViewModel
}
