package com.squareup.updatecustomerapi

interface UpdateCustomerFlow {
  enum class Type { CREATE, EDIT }

  /** What a contact needs before it can be saved. */
  enum class ContactValidationType { REQUIRE_FIRST_LAST_EMAIL, REQUIRE_AT_LEAST_ONE_FIELD }
}
