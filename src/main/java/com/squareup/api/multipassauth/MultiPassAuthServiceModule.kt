/*
 * Dagger module that provides a single app-scoped SquareSyncMultiPassAuthService, created through
 * the authenticated Retrofit service creator.
 */
package com.squareup.api.multipassauth

import com.squareup.api.RealService
import com.squareup.api.RetrofitAuthenticated
import com.squareup.api.ServiceCreator
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import dagger.Module
import dagger.Provides

@Module
object MultiPassAuthServiceModule {
  @Provides
  @SingleIn(AppScope::class)
  @RealService
  fun provideSquareSyncMultiPassAuthService(
    @RetrofitAuthenticated serviceCreator: ServiceCreator
  ): SquareSyncMultiPassAuthService {
    return serviceCreator.create(SquareSyncMultiPassAuthService::class.java)
  }
}
