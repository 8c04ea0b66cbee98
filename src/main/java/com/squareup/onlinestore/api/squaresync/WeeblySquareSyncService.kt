/*
 * Declares the HTTP endpoints of the square-sync API: a merchant status lookup, a multipass
 * session exchange that returns a JWT, and an item sync call that sends that JWT as its
 * Authorization header.
 */
package com.squareup.onlinestore.api.squaresync

import com.squareup.server.AcceptedResponse
import com.squareup.server.StandardResponse
import io.reactivex.Single
import shadow.retrofit2.Response
import shadow.retrofit2.http.Body
import shadow.retrofit2.http.GET
import shadow.retrofit2.http.Header
import shadow.retrofit2.http.Headers
import shadow.retrofit2.http.POST
import shadow.retrofit2.http.PUT
import shadow.retrofit2.http.Path

interface WeeblySquareSyncService {
    @GET("/app/square-sync/api/merchant/{id}")
    @Headers("Accept: application/json")
    fun getMerchant(@Path("id") id: String):
        AcceptedResponse<MerchantSquareSyncStatusResponse>

    @POST("/app/square-sync/api/sqs")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun authenticateMultiPassSession(
        @Body multiPassAuthRequestBody: MultiPassAuthRequestBody
    ): MultiPassSessionAuthResponse

    /**
     * Returns the raw Retrofit response with no body, so callers judge success from the status
     * code themselves.
     */
    @PUT("/app/square-sync/api/sq-dashboard/sync-item/{itemId}")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun syncItemWithWeebly(
        @Header("Authorization") jwtToken: String,
        @Path("itemId") itemId: String,
        @Body enableEcomAvailableRequestBody: EnableEcomAvailableRequestBody
    ): Single<Response<Void>>

    class MultiPassSessionAuthResponse(
        factory: StandardResponse.Factory<MultiPassAuthResponse>
    ) : StandardResponse<MultiPassAuthResponse>(factory) {
        // A session response counts as successful only when its jwt is non-blank, so an empty
        // token is handled as a failure rather than returned.
        override fun isSuccessful(response: MultiPassAuthResponse): Boolean {
            return response.jwt.isNotBlank()
        }
    }
}
