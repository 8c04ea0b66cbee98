/*
 * Tests the checkout links repository that OnlineStoreServiceModule builds, using hand-written
 * fakes of its two remote services and of the account settings. Each fake returns whatever
 * response factory the test has set and logs its request in calls, so a test checks both the
 * result and which requests went out. The cases cover the enabled-status check and how its errors
 * map, the two-step JWT exchange, enabling an item, and the modules asking a ServiceCreator for
 * their services. When there is no merchant token, requests are never sent.
 */
package com.squareup.onlinestore.repository

import com.squareup.api.ServiceCreator
import com.squareup.api.multipassauth.CreateIdentityTokenResponse
import com.squareup.api.multipassauth.MultiPassAuthServiceModule
import com.squareup.api.multipassauth.MultipassServiceModule
import com.squareup.api.multipassauth.SquareSyncMultiPassAuthService
import com.squareup.onlinestore.api.OnlineStoreServiceModule
import com.squareup.onlinestore.api.squaresync.*
import com.squareup.onlinestore.api.squaresync.WeeblySquareSyncService.MultiPassSessionAuthResponse
import com.squareup.onlinestore.repository.CheckoutLinksRepository.CheckCheckoutLinksEnabledResult.*
import com.squareup.server.AcceptedResponse
import com.squareup.server.StandardResponse.Factory
import com.squareup.server.multipass.MultipassService
import com.squareup.settings.server.AccountStatusSettings
import com.squareup.settings.server.UserSettings
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import shadow.retrofit2.Response

class RealCheckoutLinksRepositoryTest {
  /**
   * A factory that yields a response with the given status code and body.
   */
  private fun <T> reply(code: Int, body: T?) = Factory { Single.just(Response(code, body)) }
  /**
   * A factory whose request fails with an IOException, standing in for a network error.
   */
  private fun <T> ioFailure() = Factory<T> { Single.error(IOException()) }

  /**
   * Read through settings on every call, so changing it partway through a test affects the
   * requests that follow.
   */
  private var merchantToken: String? = "m1"
  private var merchant: Factory<MerchantSquareSyncStatusResponse> = reply(200, null)
  private var identity: Factory<CreateIdentityTokenResponse> = reply(200, null)
  private var auth: Factory<MultiPassAuthResponse> = reply(200, null)
  /**
   * The status the sync endpoint answers with; only 204 counts as success.
   */
  private var syncCode = 204
  /**
   * The requests, in order: merchant ids, auth request bodies, and argument lists for item syncs.
   */
  private val calls = mutableListOf<Any>()

  private val weebly = object : WeeblySquareSyncService {
    override fun getMerchant(id: String) = AcceptedResponse(merchant).also { calls += id }
    override fun authenticateMultiPassSession(multiPassAuthRequestBody: MultiPassAuthRequestBody) =
      MultiPassSessionAuthResponse(auth).also { calls += multiPassAuthRequestBody }
    override fun syncItemWithWeebly(jwtToken: String, itemId: String, enableEcomAvailableRequestBody: EnableEcomAvailableRequestBody) =
      Single.just(Response<Void>(syncCode, null)).also { calls.add(listOf(jwtToken, itemId, enableEcomAvailableRequestBody)) }
  }
  private val multipass = object : SquareSyncMultiPassAuthService {
    override fun createIdentityTokenFromSession(body: Map<String, String>) = AcceptedResponse(identity)
  }
  private val settings = object : AccountStatusSettings {
    // Built fresh on every read, so it always reflects the current merchantToken.
    override val userSettings get() = UserSettings(merchantToken)
  }
  private val repository = OnlineStoreServiceModule.provideRealCheckoutLinksRepository(settings, weebly, multipass)

  @Test fun enabledStatusFollowsInitialSyncAndErrors() {
    // Sets the merchant response, then blocks for the result of a fresh check.
    fun enabled(f: Factory<MerchantSquareSyncStatusResponse>) = repository.run { merchant = f; checkCheckoutLinksEnabled().blockingGet() }
    assertEquals(EnabledStatus(true), enabled(reply(200, MerchantSquareSyncStatusResponse(true))))
    assertEquals(EnabledStatus(false), enabled(reply(200, MerchantSquareSyncStatusResponse(false))))
    // An IOException and a 503 both map to NetworkError.
    assertEquals(NetworkError, enabled(ioFailure()))
    assertEquals(NetworkError, enabled(reply(503, null)))
    // A 404 reads as disabled, not as an error.
    assertEquals(EnabledStatus(false), enabled(reply(404, null)))
    // Each of the five checks sent the merchant token as the id.
    assertEquals(List(5) { "m1" }, calls)
    merchantToken = null
    // Without a merchant token the check reports NetworkError and never calls the service, so
    // calls stays at 5.
    assertEquals(NetworkError, enabled(reply(200, MerchantSquareSyncStatusResponse(true))))
    assertEquals(5, calls.size)
  }

  @Test fun jwtComesFromTwoStepExchange() {
    // The identity token from the first step is sent, together with the merchant token, in the
    // auth request of the second step.
    identity = reply(200, CreateIdentityTokenResponse("id1"))
    auth = reply(200, MultiPassAuthResponse("jwt1"))
    assertEquals("jwt1", repository.getJwtTokenForSquareSync().blockingGet())
    assertEquals(listOf<Any>(MultiPassAuthRequestBody("id1", "m1")), calls)
    // A blank JWT, a non-200 reply, an empty identity token and a failed identity call all give
    // null.
    auth = reply(200, MultiPassAuthResponse(" "))
    assertEquals(null, repository.getJwtTokenForSquareSync().blockingGet())
    auth = reply(401, null)
    assertEquals(null, repository.getJwtTokenForSquareSync().blockingGet())
    auth = reply(200, MultiPassAuthResponse("jwt1"))
    identity = reply(200, CreateIdentityTokenResponse(""))
    assertEquals(null, repository.getJwtTokenForSquareSync().blockingGet())
    identity = ioFailure()
    assertEquals(null, repository.getJwtTokenForSquareSync().blockingGet())
    // The empty identity token and the failed identity call stop before the auth step, so only
    // three auth requests were made.
    assertEquals(3, calls.size)
  }

  @Test fun enablingItemSendsBearerJwtAndIsTrueOnlyFor204() {
    // The JWT goes out with a Bearer prefix, and the merchant token goes in the body.
    assertEquals(true, repository.enableEcomAvailableForItem("j", "item").blockingGet())
    assertEquals(listOf<Any>(listOf("Bearer j", "item", EnableEcomAvailableRequestBody("m1"))), calls)
    syncCode = 200
    // A 200 reply still gives false, since only 204 counts as success.
    assertEquals(false, repository.enableEcomAvailableForItem("j", "item").blockingGet())
    merchantToken = null
    syncCode = 204
    // With no merchant token the result is false and nothing is sent, so calls stays at 2.
    assertEquals(false, repository.enableEcomAvailableForItem("j", "item").blockingGet())
    assertEquals(2, calls.size)
  }

  @Test fun modulesAskTheirCreatorForTheirService() {
    val fakes = mapOf<Class<*>, Any>(WeeblySquareSyncService::class.java to weebly,
      SquareSyncMultiPassAuthService::class.java to multipass, MultipassService::class.java to object : MultipassService {})
    val creator = object : ServiceCreator {
      // Returns the fake registered for the requested class; getValue throws for any class that is
      // not in the map.
      override fun <T> create(service: Class<T>): T = service.cast(fakes.getValue(service))
    }
    assertEquals(weebly, OnlineStoreServiceModule.provideWeeblySquareSyncService(creator))
    assertEquals(multipass, MultiPassAuthServiceModule.provideSquareSyncMultiPassAuthService(creator))
    assertEquals(fakes[MultipassService::class.java], MultipassServiceModule.provideMultipassService(creator))
  }
}
