/*
 * Editable contact values, one Parcelable subclass per AttributeSchema type. Each carries the key
 * of its schema field. RolodexContactHelper builds them from a Contact in schema order, and
 * RolodexAttributeHelper writes them back. Profile-backed subclasses hold plain fields, while
 * CustomAttribute subclasses also carry the field's display name.
 */
package com.squareup.crm.model

import android.os.Parcelable
import com.squareup.protos.client.rolodex.Group
import kotlinx.android.parcel.Parcelize

/** One editable value of a contact, under the key of its attribute schema field. */
sealed class ContactAttribute : Parcelable {
  /**
   * Matches AttributeSchema.Field.key. Only the CustomAttribute subclasses use it when writing
   * back, to replace the contact's Attribute under that key.
   */
  abstract val key: String

  @Parcelize data class NameAttribute(
    override val key: String,
    val firstName: String?,
    val lastName: String?
  ) : ContactAttribute()

  /** A changed email is no longer verified. */
  @Parcelize data class EmailAttribute(
    val email: String?,
    val isVerified: Boolean,
    override val key: String
  ) : ContactAttribute()

  /**
   * Maps to Profile.company_name.
   */
  @Parcelize data class CompanyAttribute(
    override val key: String,
    val companyName: String?
  ) : ContactAttribute()

  /**
   * Maps to Profile.merchant_provided_id.
   */
  @Parcelize data class ReferenceAttribute(
    override val key: String,
    val referenceId: String?
  ) : ContactAttribute()

  /**
   * A null list is written back as an empty group list.
   */
  @Parcelize data class GroupsAttribute(
    override val key: String,
    val groups: List<Group>?
  ) : ContactAttribute()

  /** A merchant-defined attribute, shown under its [name]. */
  sealed class CustomAttribute : ContactAttribute() {
    /**
     * Taken from the schema field's name, which defaults to its key.
     */
    abstract val name: String

    @Parcelize data class CustomTextAttribute(
      override val key: String,
      override val name: String,
      val value: String?
    ) : CustomAttribute()

    /**
     * The number is kept as text, since it is read from and written to Attribute.text.
     */
    @Parcelize data class CustomNumberAttribute(
      override val key: String,
      override val name: String,
      val value: String?
    ) : CustomAttribute()

    @Parcelize data class CustomEmailAttribute(
      override val key: String,
      override val name: String,
      val value: String?
    ) : CustomAttribute()

    @Parcelize data class CustomBooleanAttribute(
      override val key: String,
      override val name: String,
      val value: Boolean?
    ) : CustomAttribute()

    /**
     * value holds the chosen entries, allValues holds the schema's choices, and allowMultiple
     * copies is_multiselect.
     */
    @Parcelize data class CustomEnumAttribute(
      override val key: String,
      override val name: String,
      val value: List<String>?,
      val allValues: List<String>,
      val allowMultiple: Boolean
    ) : CustomAttribute()
  }
}
