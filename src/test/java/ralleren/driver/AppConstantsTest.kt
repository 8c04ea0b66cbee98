package ralleren.driver

import ralleren.driver.common.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConstantsTest {
  @Test fun loads() {
    assertNotNull(AppConstants.SIG_RELEASE)
    assertEquals("2016", BuildConfig.SDHS_PORT)
  }
}
