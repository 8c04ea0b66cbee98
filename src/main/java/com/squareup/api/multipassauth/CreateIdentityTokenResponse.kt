/*
 * The body of a create identity token response, whose token may be null.
 */
package com.squareup.api.multipassauth

data class CreateIdentityTokenResponse(val token: String?)
