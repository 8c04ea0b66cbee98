package com.squareup.api

import javax.inject.Qualifier

/** The service that talks to the real server. */
@Qualifier
annotation class RealService

/** A [ServiceCreator] whose services send the signed-in session. */
@Qualifier
annotation class RetrofitAuthenticated

/** A [ServiceCreator] for the Weebly host, without the session. */
@Qualifier
annotation class RetrofitWeeblyUnauthenticated
