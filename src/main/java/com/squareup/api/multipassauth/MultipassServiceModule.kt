/*
 * Dagger module that provides MultipassService through the authenticated Retrofit service creator,
 * marked with the RealService qualifier.
 */
package com.squareup.api.multipassauth

import com.squareup.api.RealService
import com.squareup.api.RetrofitAuthenticated
import com.squareup.api.ServiceCreator
import com.squareup.server.multipass.MultipassService
import dagger.Module
import dagger.Provides

@Module
object MultipassServiceModule {
  @Provides
  @RealService
  fun provideMultipassService(
    @RetrofitAuthenticated serviceCreator: ServiceCreator
  ): MultipassService {
    return serviceCreator.create(MultipassService::class.java)
  }
}
