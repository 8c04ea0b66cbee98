/*
 * A map entry with an optional string value, exposed as a Java field.
 */
package com.squareup.protos.client.onboard

data class PropertyMapEntry(
  @JvmField val string_value: String? = null
)
