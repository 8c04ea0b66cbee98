// Stand-in for the Phrase string formatting library: fills `{key}` placeholders of a pattern and
// fails when a placeholder has no value or a value has no placeholder.
package com.squareup.phrase

import android.content.res.Resources
import android.view.View

class Phrase private constructor(private val pattern: CharSequence) {
  private val values = mutableMapOf<String, CharSequence>()

  fun put(key: String, value: CharSequence): Phrase = apply {
    require("{$key}" in pattern.toString()) { "Invalid key: $key" }
    values[key] = value
  }

  fun put(key: String, value: Int): Phrase = put(key, value.toString())

  fun format(): CharSequence = PLACEHOLDER.replace(pattern) {
    val key = it.groupValues[1]
    values[key] ?: throw IllegalArgumentException("Missing value for key: $key")
  }

  companion object {
    private val PLACEHOLDER = Regex("\\{([a-z_]+)\\}")

    @JvmStatic fun from(resources: Resources, patternResourceId: Int): Phrase =
      Phrase(resources.getText(patternResourceId))

    @JvmStatic fun from(view: View?, patternResourceId: Int): Phrase =
      from(requireNotNull(view).resources, patternResourceId)
  }
}
