package com.squareup.util

import android.content.res.Resources
import androidx.annotation.StringRes

/**
 * Text for a view, given as is or as a string resource that the view resolves.
 */
sealed class ViewString {
  abstract fun evaluate(resources: Resources): CharSequence

  data class TextString(val text: CharSequence) : ViewString() {
    override fun evaluate(resources: Resources): CharSequence = text
  }

  data class ResourceString(@StringRes val id: Int) : ViewString() {
    override fun evaluate(resources: Resources): CharSequence = resources.getText(id)
  }
}
