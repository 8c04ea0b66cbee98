package com.squareup.crm

import com.squareup.protos.client.rolodex.Group
import io.reactivex.Observable

/** Handed in by the app: the merchant's customer groups, each time they load. */
interface RolodexGroupLoader {
  fun success(): Observable<List<Group>>
}
