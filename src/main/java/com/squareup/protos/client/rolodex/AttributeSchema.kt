/*
 * A Parcelable list of attribute fields whose order RolodexContactHelper keeps. Each field has a
 * key, a type and defaults for the rest.
 */
package com.squareup.protos.client.rolodex

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The merchant's customer attributes, in the order they are shown. */
@Parcelize data class AttributeSchema(val fields: List<Field>) : Parcelable {
  /**
   * name defaults to key, enum_values to empty and is_multiselect to false.
   */
  @Parcelize data class Field(
    val key: String,
    val type: Type,
    val name: String = key,
    val enum_values: List<String> = emptyList(),
    val is_multiselect: Boolean = false
  ) : Parcelable

  /**
   * Every value needs a branch in both RolodexContactHelper and RolodexAttributeHelper.
   */
  enum class Type {
    NAME, EMAIL, COMPANY, REFERENCE_ID, GROUPS,
    CUSTOM_TEXT, CUSTOM_NUMBER, CUSTOM_EMAIL, CUSTOM_BOOLEAN, CUSTOM_ENUM
  }
}
