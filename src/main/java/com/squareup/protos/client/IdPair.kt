/*
 * A client id and a server id, either of which may be null.
 */
package com.squareup.protos.client

data class IdPair(val client_id: String?, val server_id: String?)
