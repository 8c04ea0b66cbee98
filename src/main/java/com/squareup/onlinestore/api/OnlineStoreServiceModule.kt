/*
 * Provides the Dagger bindings for the online store sync client and the checkout links repository.
 * The sync service is built once per app scope from the unauthenticated Retrofit creator. The
 * repository binding has no scope, so each injection builds a new RealCheckoutLinksRepository
 * around the injected settings, sync service and multipass auth service.
 */
package com.squareup.onlinestore.api

import com.squareup.api.RealService
import com.squareup.api.RetrofitWeeblyUnauthenticated
import com.squareup.api.ServiceCreator
import com.squareup.api.multipassauth.SquareSyncMultiPassAuthService
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.onlinestore.api.squaresync.WeeblySquareSyncService
import com.squareup.onlinestore.repository.CheckoutLinksRepository
import com.squareup.onlinestore.repository.RealCheckoutLinksRepository
import com.squareup.settings.server.AccountStatusSettings
import dagger.Module
import dagger.Provides

@Module
object OnlineStoreServiceModule {
    @SingleIn(AppScope::class)
    @Provides
    @RealService
    fun provideWeeblySquareSyncService(
        @RetrofitWeeblyUnauthenticated serviceCreator: ServiceCreator
    ): WeeblySquareSyncService {
        // The creator turns the annotated interface into a Retrofit-backed implementation.
        return serviceCreator.create(WeeblySquareSyncService::class.java)
    }

    @Provides
    fun provideRealCheckoutLinksRepository(
        accountStatusSettings: AccountStatusSettings,
        weeblySquareSyncService: WeeblySquareSyncService,
        multiPassAuthService: SquareSyncMultiPassAuthService
    ): CheckoutLinksRepository {
        return RealCheckoutLinksRepository(
            accountStatusSettings,
            weeblySquareSyncService,
            multiPassAuthService
        )
    }
}
