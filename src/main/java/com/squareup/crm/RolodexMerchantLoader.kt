package com.squareup.crm

import com.squareup.protos.client.rolodex.Merchant
import com.squareup.receiving.StandardReceiver.SuccessOrFailure
import io.reactivex.Observable

/** Handed in by the app: each load of the merchant's customer settings. */
interface RolodexMerchantLoader {
  fun merchant(): Observable<SuccessOrFailure<Merchant>>
}
