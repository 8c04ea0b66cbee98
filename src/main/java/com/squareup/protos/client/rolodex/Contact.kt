package com.squareup.protos.client.rolodex

/** A customer: profile fields, the groups it belongs to and its custom attribute values. */
data class Contact(
  val contact_token: String? = null,
  val profile: Profile? = null,
  val group: List<Group> = emptyList(),
  val attributes: List<Attribute> = emptyList()
)

data class Profile(
  val given_name: String? = null,
  val surname: String? = null,
  val email_address: String? = null,
  val email_verified: Boolean? = null,
  val company_name: String? = null,
  val merchant_provided_id: String? = null
)

/** The value of one custom attribute, by its schema key: text, number and email use text. */
data class Attribute(
  val key: String,
  val text: String? = null,
  val boolean: Boolean? = null,
  val enum_values: List<String>? = null
)
