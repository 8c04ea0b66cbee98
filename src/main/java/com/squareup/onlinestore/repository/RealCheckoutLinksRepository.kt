/*
 * Talks to the square-sync service on behalf of the signed-in merchant. It reports whether
 * checkout links are ready, obtains a JWT, and flags catalog items as available online. Each
 * public method first reads the merchant token from account settings and, when that token is
 * missing, answers at once without any network call. The JWT from getJwtTokenForSquareSync is the
 * token that enableEcomAvailableForItem expects, so a caller runs them in that order.
 */
package com.squareup.onlinestore.repository

import com.squareup.api.multipassauth.SquareSyncMultiPassAuthService
import com.squareup.onlinestore.api.squaresync.EnableEcomAvailableRequestBody
import com.squareup.onlinestore.api.squaresync.MerchantSquareSyncStatusResponse
import com.squareup.onlinestore.api.squaresync.MultiPassAuthRequestBody
import com.squareup.onlinestore.api.squaresync.WeeblySquareSyncService
import com.squareup.receiving.ReceivedResponse
import com.squareup.receiving.StandardReceiver
import com.squareup.settings.server.AccountStatusSettings
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

class RealCheckoutLinksRepository @Inject constructor(
    private val accountStatusSettings: AccountStatusSettings,
    private val weeblySquareSyncService: WeeblySquareSyncService,
    private val multiPassAuthService: SquareSyncMultiPassAuthService
) : CheckoutLinksRepository {

    override fun checkCheckoutLinksEnabled(): Single<CheckoutLinksRepository.CheckCheckoutLinksEnabledResult> {
        val maybeMerchantToken = accountStatusSettings.userSettings.merchantToken
        return if (maybeMerchantToken != null) {
            weeblySquareSyncService.getMerchant(maybeMerchantToken).successOrFailure().map { response ->
                processMerchantTokenResponse(response)
            }
        } else {
            // A missing merchant token is reported as NetworkError, not as disabled.
            Single.just(CheckoutLinksRepository.CheckCheckoutLinksEnabledResult.NetworkError)
        }
    }

    private fun processMerchantTokenResponse(response: StandardReceiver.SuccessOrFailure<MerchantSquareSyncStatusResponse>):
        CheckoutLinksRepository.CheckCheckoutLinksEnabledResult {
        // Success maps the merchant's initialSyncFinished flag to the enabled status.
        return when (response) {
            is StandardReceiver.SuccessOrFailure.HandleSuccess ->
                CheckoutLinksRepository.CheckCheckoutLinksEnabledResult.EnabledStatus(response.response.initialSyncFinished)
            is StandardReceiver.SuccessOrFailure.ShowFailure -> {
                // Network and server errors become NetworkError, so callers can tell an
                // unreachable service from a disabled store; every other failure kind is treated
                // as disabled.
                when (response.received) {
                    is ReceivedResponse.Error.NetworkError, is ReceivedResponse.Error.ServerError -> {
                        CheckoutLinksRepository.CheckCheckoutLinksEnabledResult.NetworkError
                    }
                    else -> {
                        CheckoutLinksRepository.CheckCheckoutLinksEnabledResult.EnabledStatus(false)
                    }
                }
            }
        }
    }

    override fun getJwtTokenForSquareSync(): Maybe<String> {
        val maybeMerchantToken = accountStatusSettings.userSettings.merchantToken
        return if (maybeMerchantToken != null) {
            // The identity token is created from the current session with no extra parameters.
            // Each later step runs only if the previous one emitted a value, so a failure at any
            // step ends the chain empty.
            multiPassAuthService.createIdentityTokenFromSession(emptyMap()).successOrFailure()
                .toMaybe().flatMap {
                    when (it) {
                        is StandardReceiver.SuccessOrFailure.HandleSuccess -> {
                            // A successful reply without a usable token is treated like a failure.
                            if (it.response.token.isNullOrBlank()) {
                                Maybe.empty()
                            } else {
                                Maybe.just(
                                    MultiPassAuthRequestBody(
                                        it.response.token!!,
                                        maybeMerchantToken
                                    )
                                )
                            }
                        }
                        is StandardReceiver.SuccessOrFailure.ShowFailure -> Maybe.empty()
                    }
                }.flatMap {
                    // This call's response type counts only a non-blank jwt as success, so the
                    // success branch below never emits a blank token.
                    weeblySquareSyncService.authenticateMultiPassSession(it).successOrFailure()
                        .toMaybe()
                }.flatMap {
                    when (it) {
                        is StandardReceiver.SuccessOrFailure.HandleSuccess -> {
                            Maybe.just(it.response.jwt)
                        }
                        is StandardReceiver.SuccessOrFailure.ShowFailure -> Maybe.empty()
                    }
                }
        } else {
            Maybe.empty()
        }
    }

    override fun enableEcomAvailableForItem(
        jwtToken: String,
        merchantCatalogObjectToken: String
    ): Single<Boolean> {
        val maybeMerchantToken = accountStatusSettings.userSettings.merchantToken
        return if (maybeMerchantToken != null) {
            // Sends the JWT with a Bearer prefix and the merchant token in the body. The result is
            // true only for HTTP 204, so any other status, such as 200, gives false.
            weeblySquareSyncService.syncItemWithWeebly(
                "Bearer $jwtToken",
                merchantCatalogObjectToken,
                EnableEcomAvailableRequestBody(
                    maybeMerchantToken
                )
            ).map { it.code() == 204 }
        } else {
            // Without a merchant token, no request is sent and the item is reported as not
            // enabled.
            Single.just(false)
        }
    }
}
