/*
 * Reads a Contact into one ContactAttribute per schema field, in schema order, which is the
 * inverse of RolodexAttributeHelper.withContactAttributes. getFullName joins the non-blank given
 * name and surname. For example, "Ann" with a blank surname gives "Ann", and neither gives the
 * unnamed-customer string from res.
 */
package com.squareup.crm.util

import com.squareup.crm.model.ContactAttribute
import com.squareup.crm.model.ContactAttribute.CompanyAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute.CustomBooleanAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute.CustomEmailAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute.CustomEnumAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute.CustomNumberAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute.CustomTextAttribute
import com.squareup.crm.model.ContactAttribute.EmailAttribute
import com.squareup.crm.model.ContactAttribute.GroupsAttribute
import com.squareup.crm.model.ContactAttribute.NameAttribute
import com.squareup.crm.model.ContactAttribute.ReferenceAttribute
import com.squareup.protos.client.rolodex.AttributeSchema
import com.squareup.protos.client.rolodex.AttributeSchema.Type
import com.squareup.protos.client.rolodex.Contact
import com.squareup.sdk.reader.api.R
import com.squareup.util.Res

/**
 * For example, schema [NAME "n", CUSTOM_TEXT "c"] and an empty Contact give [NameAttribute("n",
 * null, null), CustomTextAttribute("c", "c", null)], because Field.name defaults to the key.
 */
object RolodexContactHelper {
  /** One attribute for each schema field, in schema order, holding the contact's value. */
  fun getOrderedAttributes(contact: Contact, schema: AttributeSchema): List<ContactAttribute> =
    schema.fields.map { field ->
      val profile = contact.profile
      // Looked up for every field but used only by the custom types. The first entry with the key
      // wins, and a missing entry yields null values.
      val custom = contact.attributes.firstOrNull { it.key == field.key }
      // This when must cover every Type, so a new type needs a branch here.
      when (field.type) {
        Type.NAME -> NameAttribute(field.key, profile?.given_name, profile?.surname)
        // A null email_verified reads as false. Note that the key comes last in this constructor.
        Type.EMAIL ->
          EmailAttribute(profile?.email_address, profile?.email_verified ?: false, field.key)
        Type.COMPANY -> CompanyAttribute(field.key, profile?.company_name)
        Type.REFERENCE_ID -> ReferenceAttribute(field.key, profile?.merchant_provided_id)
        // contact.group defaults to an empty list, so the groups read here are never null.
        Type.GROUPS -> GroupsAttribute(field.key, contact.group)
        Type.CUSTOM_TEXT -> CustomTextAttribute(field.key, field.name, custom?.text)
        Type.CUSTOM_NUMBER -> CustomNumberAttribute(field.key, field.name, custom?.text)
        Type.CUSTOM_EMAIL -> CustomEmailAttribute(field.key, field.name, custom?.text)
        Type.CUSTOM_BOOLEAN -> CustomBooleanAttribute(field.key, field.name, custom?.boolean)
        // Combines the contact's chosen values with the schema's full list and its multiselect
        // flag.
        Type.CUSTOM_ENUM -> CustomEnumAttribute(
            field.key, field.name, custom?.enum_values, field.enum_values, field.is_multiselect
        )
      }
    }

  /** The given name and surname, or a placeholder when the contact has neither. */
  fun getFullName(contact: Contact, res: Res): String =
    listOfNotNull(contact.profile?.given_name, contact.profile?.surname)
        .filter { it.isNotBlank() }
        .joinToString(" ")
        .ifEmpty { res.getString(R.string.crm_unnamed_customer) }
}
