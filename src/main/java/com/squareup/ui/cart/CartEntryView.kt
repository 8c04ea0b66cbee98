/*
 * Renders one cart row: a name with an optional quantity label on the left, an optional amount on
 * the right, and an optional sub label under the name. present pushes a CartEntryViewModel into
 * the three child views. Sub label text waits for a measure pass, because ellipsized lines depend
 * on this view's width. onMeasure sizes the amount first and then the name within what remains.
 * onLayout centers the name, or the name and sub label stacked, vertically, and pins the amount to
 * the right edge at the name's height; optional strips in the window background color then cover
 * both side gutters.
 */
package com.squareup.ui.cart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextUtils.TruncateAt.END
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import com.squareup.marin.widgets.MarinGlyphTextView
import com.squareup.register.widgets.Animations
import com.squareup.sdk.reader.api.R
import com.squareup.ui.cart.CartEntryViewModel.SubLabelValue
import com.squareup.util.OnMeasuredCallback
import com.squareup.util.Views
import com.squareup.widgets.PreservedLabelView
import kotlin.math.max

/**
 * A generalized view for rendering title/labels and corresponding amounts.
 */
open class CartEntryView(context: Context, attrs: AttributeSet) :
  RelativeLayout(context, attrs) {

  protected val nameAndQuantityField: PreservedLabelView
  protected val amountField: MarinGlyphTextView
  protected val subLabelField: TextView
  /**
   * Read once from the halfGutterBlocks attribute and false when unset; when true, dispatchDraw
   * paints the gutter strips.
   */
  private val drawHalfGutterBlocks: Boolean

  /**
   * A new copy of the sub label's paint on each read, so ellipsizeAndJoin measures with the text
   * size updateSubLabel has just set and never alters the sub label's own paint.
   */
  private val regularTextPaint: TextPaint
    get() = TextPaint(subLabelField.paint)

  /**
   * Filled with the window background color and used only for the gutter strips.
   */
  private val backgroundPaint: Paint

  /**
   * Gap between the title and the amount, and also the width of each gutter strip.
   */
  protected val marinGapMedium: Int
  /**
   * Added both above and below the text when the row height is measured.
   */
  protected val marinGapMultiline: Int
  protected val marinMinHeight: Int

  init {
    clipChildren = false
    clipToPadding = false

    // The three lookups below only find their views once the row layout is inflated into this
    // view.
    inflate(context, R.layout.cart_entry_row_contents, this)
    nameAndQuantityField = Views.findById<PreservedLabelView>(this, R.id.cart_entry_row_name_and_quantity)
    amountField = Views.findById<MarinGlyphTextView>(this, R.id.cart_entry_row_amount)
    subLabelField = Views.findById<TextView>(this, R.id.cart_entry_row_sub_label)

    context.obtainStyledAttributes(attrs, R.styleable.CartEntryView).run {
      // The typed array is recycled as soon as its single attribute is read.
      drawHalfGutterBlocks = getBoolean(R.styleable.CartEntryView_halfGutterBlocks, false)
      recycle()
    }

    marinGapMedium = resources.getDimensionPixelSize(R.dimen.marin_gap_medium)
    marinGapMultiline = resources.getDimensionPixelSize(R.dimen.marin_gap_multiline_padding)
    marinMinHeight = resources.getDimensionPixelSize(R.dimen.marin_min_height)
    backgroundPaint = Paint().apply { color = resources.getColor(R.color.marin_window_background) }
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int
  ) {
    val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)

    // Measured before the name because its width limits how wide the name may grow.
    with(amountField) {
      measure(
          getChildMeasureSpec(widthMeasureSpec, 0, layoutParams.width),
          getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height)
      )
    }

    val widthWithoutPadding = measuredWidth - paddingLeft - paddingRight

    // At most, the title and name could take up the available width less the amount and some
    // margins. A gone amount still holds its last text, so it takes no width.
    val amountWidth = if (amountField.visibility == View.GONE) 0 else amountField.measuredWidth
    // For example, 400 inside the padding, an amount of 100 and a gap of 16 leave the name at most
    // 284.
    val maxTitleWidth = widthWithoutPadding - amountWidth - marinGapMedium
    val nameWidthSpec = MeasureSpec.makeMeasureSpec(maxTitleWidth, MeasureSpec.AT_MOST)
    with(nameAndQuantityField) {
      measure(
          getChildMeasureSpec(nameWidthSpec, 0, layoutParams.width),
          getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height)
      )
    }

    if (subLabelField.visibility != View.GONE) {
      // Under the name the sub label may use the whole inner width, since the amount only sits
      // beside the name.
      val subLabelWidthSpec = MeasureSpec.makeMeasureSpec(widthWithoutPadding, MeasureSpec.AT_MOST)

      with(subLabelField) {
        measure(
            subLabelWidthSpec,
            getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height)
        )
      }
    } else {
      // A gone sub label is measured at 0 by 0, so it adds nothing to the height sum below.
      with(subLabelField) {
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
        )
      }
    }

    // With padding 8, a name of 40 and a sub label of 24 the row is 80 high, unless the minimum
    // height is larger.
    val measuredHeight = max(
        marinGapMultiline + nameAndQuantityField.measuredHeight + subLabelField.measuredHeight + marinGapMultiline,
        marinMinHeight
    )

    setMeasuredDimension(measuredWidth, measuredHeight)
  }

  override fun onLayout(
    changed: Boolean,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
  ) {
    // Both branches center about half the measured height; vertical padding is not used here.
    val centerY = measuredHeight / 2
    when {
      subLabelField.visibility != View.GONE -> {
        // Two lines of text means the views stack on top of eachother. the total (vertical) space
        // of those two elements equals (height1 + height2). We want that space centered about
        // centerY. Therefore: top1 = centerY - [(height1 + height2) / 2]. Then we layout the top
        // view and stack the bottom view directly below, starting at top2 = top1 + height1
        val dy = (nameAndQuantityField.measuredHeight + subLabelField.measuredHeight) / 2
        // With heights 40 and 24 and a centerY of 50, dy is 32, so the name spans 18 to 58 and the
        // sub label 58 to 82.
        val top1 = centerY - dy
        val top2 = top1 + nameAndQuantityField.measuredHeight

        with(nameAndQuantityField) {
          layout(
              this@CartEntryView.paddingLeft,
              top1,
              this@CartEntryView.paddingLeft + measuredWidth,
              top1 + measuredHeight
          )
        }

        with(subLabelField) {
          layout(
              this@CartEntryView.paddingLeft,
              top2,
              this@CartEntryView.paddingLeft + measuredWidth,
              centerY + dy
          )
        }
      }
      else -> {
        // This is single (center-vertical) line of text.
        with(nameAndQuantityField) {
          layout(
              this@CartEntryView.paddingLeft,
              centerY - measuredHeight / 2,
              this@CartEntryView.paddingLeft + measuredWidth,
              centerY + measuredHeight / 2
          )
        }

        with(subLabelField) {
          // An empty rect at the origin, so the hidden sub label takes no space.
          layout(0, 0, 0, 0)
        }
      }
    }

    // Must run after the name is laid out, because it copies the name's top and bottom so the
    // amount lines up with the name in either branch.
    with(amountField) {
      layout(
          this@CartEntryView.measuredWidth - this@CartEntryView.paddingRight - measuredWidth,
          nameAndQuantityField.top,
          this@CartEntryView.measuredWidth - this@CartEntryView.paddingRight,
          nameAndQuantityField.bottom
      )
    }
  }

  override fun dispatchDraw(canvas: Canvas) {
    // Drawn after the children, so the strips cover anything they draw into the gutters.
    super.dispatchDraw(canvas)
    if (drawHalfGutterBlocks) {
      // Left strip, marinGapMedium wide and as tall as the canvas; the next call mirrors it at the
      // right edge.
      canvas.drawRect(
          0f,
          0f,
          marinGapMedium.toFloat(),
          canvas.height.toFloat(),
          backgroundPaint
      )
      canvas.drawRect(
          (canvas.width - marinGapMedium).toFloat(),
          0f,
          canvas.width.toFloat(),
          canvas.height.toFloat(),
          backgroundPaint
      )
    }
  }

  /**
   * Presents a view backed by the given [model].
   */
  fun present(model: CartEntryViewModel) {
    // A null amount becomes gone and takes no width in onMeasure; a null sub label becomes gone
    // and takes no height.
    updateName(model.name)
    updateQuantity(model.quantity)
    updateAmount(model.amount)
    updateSubLabel(model.subLabel)
  }

  fun fadeIn() {
    // Made visible before the 200 ms fade from transparent to opaque starts, so the fade can be
    // seen.
    visibility = View.VISIBLE
    val alphaIn = AlphaAnimation(0f, 1f)
    alphaIn.duration = 200L
    alphaIn.interpolator = AccelerateDecelerateInterpolator()
    startAnimation(alphaIn)
  }

  fun pulseTitle() {
    nameAndQuantityField.titleView.run {
      // Clearing first drops a pulse still running, so the new one starts from its beginning.
      clearAnimation()
      startAnimation(Animations.buildPulseAnimation())
    }
  }

  fun pulsePreservedLabel() {
    nameAndQuantityField.preservedLabelView.run {
      clearAnimation()
      startAnimation(Animations.buildPulseAnimation())
    }
  }

  fun pulseAmount() {
    with(amountField) {
      clearAnimation()
      startAnimation(Animations.buildPulseAnimation())
    }
  }

  /**
   * Aborts any ongoing pending fade or pulse.
   */
  fun reset() {
    // Undoes fadeIn and the three pulse methods: the row is visible and no animation remains on
    // it, the title, the preserved label or the amount.
    visibility = View.VISIBLE
    clearAnimation()
    amountField.clearAnimation()
    nameAndQuantityField.titleView.clearAnimation()
    nameAndQuantityField.preservedLabelView.clearAnimation()
  }

  private fun updateName(name: CartEntryViewModel.Name) {
    nameAndQuantityField.setTitle(name.label, name.color)
    // The enabled flag goes to the title view and, below, to the whole name and quantity field.
    nameAndQuantityField.titleView.isEnabled = name.enabled
    nameAndQuantityField.setWeight(name.weight)
    nameAndQuantityField.isEnabled = name.enabled
  }

  private fun updateQuantity(quantity: CartEntryViewModel.Quantity?) {
    when (quantity) {
      null -> {
        // Hidden and also emptied, so no earlier quantity text remains in the field.
        nameAndQuantityField.hidePreservedLabel()
        nameAndQuantityField.setPreservedLabel("")
      }
      else -> {
        nameAndQuantityField.showPreservedLabel()
        nameAndQuantityField.setPreservedLabel(quantity.label, quantity.color)
      }
    }
  }

  private fun updateAmount(amount: CartEntryViewModel.Amount?) {
    if (amount == null) {
      // Only the visibility changes here; text, color and glyph keep their last values until a
      // non-null amount arrives.
      amountField.visibility = View.GONE
    } else {
      amountField.visibility = View.VISIBLE
      amountField.text = amount.label
      amountField.setTextColor(amount.color)
      amountField.setWeight(amount.weight)
      amountField.isEnabled = amount.enabled
      when (amount.glyph) {
        // A null glyph removes any glyph an earlier amount set.
        null -> amountField.removeAllGlyphs()
        else -> amountField.setGlyph(amount.glyph, 0, amount.glyphColor)
      }
    }
  }

  private fun updateSubLabel(subLabel: CartEntryViewModel.SubLabel?) {
    when (subLabel) {
      null -> {
        subLabelField.visibility = View.GONE
      }
      else -> {
        subLabelField.visibility = View.VISIBLE
        subLabelField.isEnabled = subLabel.enabled
        // Taken in pixels and set before the text, so the copied paint used for ellipsizing
        // already has this size.
        subLabelField.setTextSize(TypedValue.COMPLEX_UNIT_PX, subLabel.labelSize)
        // The text is assigned in this callback rather than at once, because ellipsizeAndJoin
        // sizes each line from this view's width; static values are shown as given.
        Views.waitForMeasure(
            this,
            object : OnMeasuredCallback {
              override fun onMeasured(
                view: View,
                width: Int,
                height: Int
              ) {
                val labelValue = subLabel.value
                when (labelValue) {
                  is SubLabelValue.Static -> {
                    subLabelField.text = labelValue.value
                  }
                  is SubLabelValue.Ellipsized -> {
                    subLabelField.text = labelValue.nameValuePairs.ellipsizeAndJoin()
                  }
                }
              }
            })
      }
    }
  }

  /**
   * Each pair becomes one line. The value is ellipsized to the width inside the padding first, and
   * the name gets the rest. reduce throws on an empty list, and trim removes the last newline.
   */
  fun List<NameValuePair>.ellipsizeAndJoin(): CharSequence {
    // Inside this List extension, the unqualified width and padding belong to this CartEntryView;
    // the local value shadows the view's width.
    val width = width - paddingLeft - paddingRight
    return this
        .map { (name, value) ->
          val hasValue = value != null && !value.isBlank()
          val ellipsizedName: CharSequence
          val ellipsizedValue: CharSequence?
          with(SpannableStringBuilder()) {
            if (hasValue) {
              // The value is cut first, at the full inner width, so a value wider than the row
              // ends in an ellipsis and leaves little or no width for the name.
              ellipsizedValue = TextUtils.ellipsize(
                  value!!,
                  regularTextPaint,
                  width.toFloat(),
                  END,
                  false,
                  null
              )
            } else {
              ellipsizedValue = null
            }

            val availableNameWidth = if (hasValue) {
              // For example, a width of 300 inside the padding and a value measuring 120 leave 180
              // for the name.
              width - regularTextPaint.measureText(ellipsizedValue, 0, ellipsizedValue!!.length)
            } else {
              width.toFloat()
            }
            ellipsizedName = TextUtils
                .ellipsize(name, regularTextPaint, availableNameWidth, END, false, null)

            // Name and value are appended with no separator between them.
            append(ellipsizedName)
            if (hasValue) {
              append(ellipsizedValue)
            }
            // Each pair's builder ends with a newline, and reduce then appends every builder into
            // the first, so lines keep the list's order.
            append("\n")
          }
        }
        .reduce { text1, text2 -> text1.append(text2) }
        .trim()
  }
}
