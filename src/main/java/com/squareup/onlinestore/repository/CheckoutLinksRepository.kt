/*
 * Defines the contract for checking whether checkout links are available, fetching a sync JWT, and
 * marking an item as available online.
 */
package com.squareup.onlinestore.repository

import io.reactivex.Maybe
import io.reactivex.Single

interface CheckoutLinksRepository {
    fun checkCheckoutLinksEnabled(): Single<CheckCheckoutLinksEnabledResult>
    fun getJwtTokenForSquareSync(): Maybe<String>
    fun enableEcomAvailableForItem(
        jwtToken: String,
        merchantCatalogObjectToken: String
    ): Single<Boolean>

    /**
     * NetworkError separates a failed lookup from a definite enabled or disabled answer.
     */
    sealed class CheckCheckoutLinksEnabledResult {
        object NetworkError : CheckCheckoutLinksEnabledResult()
        data class EnabledStatus(val enabled: Boolean) : CheckCheckoutLinksEnabledResult()
    }
}
