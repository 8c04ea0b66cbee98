/*
 * Plain request and response bodies for square-sync status, multipass auth and
 * EnableEcomAvailable.
 */
package com.squareup.onlinestore.api.squaresync

data class MerchantSquareSyncStatusResponse(val initialSyncFinished: Boolean)

data class MultiPassAuthRequestBody(val token: String, val merchantToken: String)

data class MultiPassAuthResponse(val jwt: String)

data class EnableEcomAvailableRequestBody(val merchantToken: String)
