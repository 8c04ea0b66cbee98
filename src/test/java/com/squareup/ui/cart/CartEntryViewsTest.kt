/*
 * Checks CartEntryViews.Builder. Order items and taxes collect in call order, one view may appear
 * in both lists, setTotal keeps only the last view passed, and an unset tip stays null.
 */
package com.squareup.ui.cart

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CartEntryViewsTest {
  @Test fun builderKeepsOrderAndLastSetView() {
    val (a, b, c) = List(3) { CartEntryView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build()) }
    val views = CartEntryViews.Builder().addOrderItem(a).addOrderItem(b).addTax(c).addTax(a)
        .setTotal(a).setTotal(b).build()
    assertEquals(listOf(a, b), views.orderItemViews)
    assertEquals(listOf(c, a), views.taxViews)
    assertEquals(b, views.totalView)
    assertNull(views.tipView)
  }
}
