package com.squareup.api.multipassauth

import com.squareup.server.StandardResponse

/** Multipass identity tokens for the square-sync exchange; the app hands it in. */
interface SquareSyncMultiPassAuthService {
  fun createIdentityTokenFromSession(body: Map<String, String>): StandardResponse<CreateIdentityTokenResponse>
}
