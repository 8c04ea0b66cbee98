/*
 * A merchant, carrying only its attribute schema.
 */
package com.squareup.protos.client.rolodex

data class Merchant(val attribute_schema: AttributeSchema)
