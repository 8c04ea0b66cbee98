/*
 * Checks that SDHS_PORT has the expected value and that SIG_RELEASE parses as an X.509 certificate
 * with the expected serial number.
 */
package ralleren.driver

import ralleren.driver.common.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigInteger
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

@RunWith(RobolectricTestRunner::class)
class AppConstantsTest {
  @Test fun loads() {
    assertEquals(2016, AppConstants.SDHS_PORT)
    val certificate = CertificateFactory.getInstance("X.509")
        .generateCertificate(AppConstants.SIG_RELEASE.toByteArray().inputStream()) as X509Certificate
    assertEquals(BigInteger("48a40f40", 16), certificate.serialNumber)
  }
}
