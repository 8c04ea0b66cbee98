package com.squareup.marketfont

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * A button in the house font; without that font it draws in the default one.
 */
class MarketButton(context: Context, attrs: AttributeSet?) : Button(context, attrs)
