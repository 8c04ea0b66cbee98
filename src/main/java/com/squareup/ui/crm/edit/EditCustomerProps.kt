/*
 * Props for editing one contact.
 */
package com.squareup.ui.crm.edit

import com.squareup.protos.client.rolodex.AttributeSchema
import com.squareup.protos.client.rolodex.Contact
import com.squareup.updatecustomerapi.UpdateCustomerFlow

/**
 * Unlike the root props, these carry the attribute schema.
 */
data class EditCustomerProps(
  val type: UpdateCustomerFlow.Type,
  val contactValidationType: UpdateCustomerFlow.ContactValidationType,
  val contact: Contact,
  val schema: AttributeSchema
)

/**
 * The same props as above, minus the schema.
 */
data class EditCustomerRootProps(
  val type: UpdateCustomerFlow.Type,
  val contactValidationType: UpdateCustomerFlow.ContactValidationType,
  val contact: Contact
)
