/*
 * Exercises CartEntryView under Robolectric. Presenting a CartEntryViewModel fills the name,
 * quantity, amount and sub-label child views, and measure plus layout place them. Views are built
 * from an attribute set so halfGutterBlocks can be switched. They are laid out at a fixed width of
 * 400 px with unbounded height, and their children are read by id through extension properties.
 * The ellipsized sub-label gets its text only after a measure and a pre-draw pass, so that test
 * runs those steps in order.
 */
package com.squareup.ui.cart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.TextView
import com.squareup.glyph.GlyphTypeface.Glyph
import com.squareup.marin.widgets.MarinGlyphTextView
import com.squareup.marketfont.MarketFont.Weight.BOLD
import com.squareup.sdk.reader.api.R
import com.squareup.ui.cart.CartEntryViewModel.*
import com.squareup.widgets.PreservedLabelView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.GraphicsMode.Mode.NATIVE

@RunWith(RobolectricTestRunner::class)
class CartEntryViewTest {
  private val res = RuntimeEnvironment.getApplication().resources
  /**
   * halfGutterBlocks is passed as the string "true" or "false"; only the gutter test sets it to
   * true.
   */
  private fun view(gutters: Boolean = false) = CartEntryView(
      RuntimeEnvironment.getApplication(),
      Robolectric.buildAttributeSet().addAttribute(R.attr.halfGutterBlocks, "$gutters").build()
  )
  /**
   * The name stays fixed. A null SubLabelValue gives a null SubLabel, which hides the sub-label
   * row.
   */
  private fun model(q: Quantity?, a: Amount?, s: SubLabelValue?) = CartEntryViewModel(
      Name("Coffee", 1, BOLD, true), q, a, s?.let { SubLabel(it, 20f, true) })
  private fun amount(glyph: Glyph?) = Amount("$4.00", 2, BOLD, true, glyph, 3)
  /**
   * An EXACTLY width with an UNSPECIFIED height lets the view choose its own height, which the
   * min-height assertion then checks.
   */
  private fun CartEntryView.layout(width: Int) {
    measure(makeMeasureSpec(width, EXACTLY), makeMeasureSpec(0, UNSPECIFIED))
    layout(0, 0, measuredWidth, measuredHeight)
  }
  private val View.name get() = findViewById<PreservedLabelView>(R.id.cart_entry_row_name_and_quantity)
  private val View.amount get() = findViewById<MarinGlyphTextView>(R.id.cart_entry_row_amount)
  private val View.sub get() = findViewById<TextView>(R.id.cart_entry_row_sub_label)

  @Test fun presentsAndLaysOut() {
    val v = view()
    v.layout(400)
    v.present(model(Quantity("x2", 4), amount(Glyph.X), SubLabelValue.Static("Large")))
    assertEquals("Coffee", v.name.titleView.text.toString())
    assertEquals("x2", v.name.preservedLabelView.text.toString())
    assertEquals("$4.00", v.amount.text.toString())
    assertNotNull(v.amount.compoundDrawablesRelative[0])
    assertEquals("Large", v.sub.text.toString())
    v.layout(400)
    assertTrue(v.measuredHeight >= res.getDimensionPixelSize(R.dimen.marin_min_height))
    // The sub-label sits directly below the name, and the amount ends flush at the 400 px right
    // edge.
    assertEquals(v.name.bottom, v.sub.top)
    assertEquals(400, v.amount.right)

    // A null quantity hides and clears the quantity label, a null glyph removes the start
    // drawable, and a null sub-label hides its view.
    v.present(model(null, amount(null), null))
    assertEquals(View.GONE, v.name.preservedLabelView.visibility)
    assertEquals("", v.name.preservedLabelView.text.toString())
    assertNull(v.amount.compoundDrawablesRelative[0])
    assertEquals(View.GONE, v.sub.visibility)
    v.present(model(null, null, null))
    assertEquals(View.GONE, v.amount.visibility)

    v.present(model(null, Amount("$" + "9".repeat(30), 2, BOLD, true, null, 3), null))
    v.layout(400)
    // With no amount, even a 500-character name measures exactly to the width less one medium gap.
    v.present(CartEntryViewModel(Name("C".repeat(500), 1, BOLD, true), null, null, null))
    v.layout(400)
    assertEquals(400 - res.getDimensionPixelSize(R.dimen.marin_gap_medium), v.name.measuredWidth)
  }

  /**
   * Native graphics mode gives real text widths, which the ellipsizing and the measureText check
   * rely on.
   */
  @GraphicsMode(NATIVE) @Test fun ellipsizesSubLabelPairsAfterMeasure() {
    val v = view()
    val long = "9".repeat(2000)
    v.present(model(null, null, SubLabelValue.Ellipsized(
        listOf(NameValuePair("Milk", null), NameValuePair("Tax", long)))))
    // Before any measure, the ellipsized sub-label is still empty.
    assertEquals("", v.sub.text.toString())
    // Padding of 40 on each side leaves 400 - 80 = 320 px for text, the bound the last assertion
    // checks.
    v.setPadding(40, 0, 40, 0)
    v.layout(400)
    v.viewTreeObserver.dispatchOnPreDraw()
    // Each NameValuePair gives one line. The pair with a null value shows just "Milk", and the
    // 2000-digit value is cut short and ends in an ellipsis.
    val lines = v.sub.text.split("\n")
    assertEquals("Milk", lines[0])
    assertTrue(lines[1].endsWith("…") && lines[1].length < long.length)
    assertTrue(v.sub.paint.measureText(lines[1]) <= 320)
  }

  @Test fun drawsGuttersOnlyWhenAsked() {
    for (gutters in listOf(true, false)) {
      val rects = mutableListOf<Float>()
      // The canvas records the left and right edges of each rect drawn in the window background
      // color, which is how gutters show up.
      val canvas = object : Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)) {
        override fun drawRect(l: Float, t: Float, r: Float, b: Float, p: Paint) {
          if (p.color == res.getColor(R.color.marin_window_background)) rects += listOf(l, r)
        }
      }
      view(gutters).apply { layout(400); draw(canvas) }
      val gap = res.getDimensionPixelSize(R.dimen.marin_gap_medium).toFloat()
      // With gutters there are two strips one medium gap wide, at 0..gap and at 400-gap..400.
      // Without gutters, no such rect is drawn.
      assertEquals(if (gutters) listOf(0f, gap, 400 - gap, 400f) else listOf<Float>(), rects)
    }
  }

  @Test fun resetLeavesItVisible() {
    val v = view()
    v.visibility = View.INVISIBLE
    v.fadeIn()
    v.pulseTitle()
    v.pulseAmount()
    // reset runs after fade and pulse animations were started on an INVISIBLE view. It clears
    // every animation and leaves the view VISIBLE.
    v.reset()
    assertEquals(View.VISIBLE, v.visibility)
    assertNull(v.animation)
    assertNull(v.name.titleView.animation)
    assertNull(v.amount.animation)
  }
}
