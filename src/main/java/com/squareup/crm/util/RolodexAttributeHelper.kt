/*
 * Folds a list of ContactAttribute into a Contact, each step returning a copy. Profile attributes
 * overwrite Profile fields, groups replace the contact's group list, and custom attributes replace
 * the Attribute stored under their key. When two attributes target the same field or key, the
 * later one wins.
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
import com.squareup.protos.client.rolodex.Attribute
import com.squareup.protos.client.rolodex.Contact
import com.squareup.protos.client.rolodex.Profile

/**
 * The input contact is never modified; the result is built only from copies.
 */
object RolodexAttributeHelper {
  /**
   * Writes each attribute's value back where [RolodexContactHelper.getOrderedAttributes] reads
   * it. A contact with no profile gets one when a profile attribute is written.
   */
  fun withContactAttributes(contact: Contact, attributes: List<ContactAttribute>): Contact =
    attributes.fold(contact) { c, attribute ->
      val p = c.profile ?: Profile()
      // This when must cover every ContactAttribute subclass, so a new subclass needs a branch
      // here. A Profile() is made only in the profile branches. For example, a contact with no
      // profile given NameAttribute("n", "Ann", null) ends up with Profile(given_name = "Ann").
      when (attribute) {
        is NameAttribute ->
          c.copy(profile = p.copy(given_name = attribute.firstName, surname = attribute.lastName))
        is EmailAttribute -> c.copy(
            profile = p.copy(email_address = attribute.email, email_verified = attribute.isVerified)
        )
        is CompanyAttribute -> c.copy(profile = p.copy(company_name = attribute.companyName))
        is ReferenceAttribute ->
          c.copy(profile = p.copy(merchant_provided_id = attribute.referenceId))
        is GroupsAttribute -> c.copy(group = attribute.groups.orEmpty())
        is CustomTextAttribute -> c.withAttribute(Attribute(attribute.key, text = attribute.value))
        is CustomNumberAttribute -> c.withAttribute(Attribute(attribute.key, text = attribute.value))
        is CustomEmailAttribute -> c.withAttribute(Attribute(attribute.key, text = attribute.value))
        is CustomBooleanAttribute ->
          c.withAttribute(Attribute(attribute.key, boolean = attribute.value))
        is CustomEnumAttribute ->
          c.withAttribute(Attribute(attribute.key, enum_values = attribute.value))
      }
    }

  /**
   * Removes every entry with the same key and appends the new one last. Writing a' to [a, b] gives
   * [b, a']. A null value still leaves an entry rather than removing it.
   */
  private fun Contact.withAttribute(attribute: Attribute) =
    copy(attributes = attributes.filter { it.key != attribute.key } + attribute)
}
