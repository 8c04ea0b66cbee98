/*
 * Checks that RealPosBuild, built on the Robolectric application, reports the version name and
 * version code that the test build provides.
 */
package com.squareup.android.util

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealPosBuildTest {
  @Test fun readsVersionsFromResourcesAndBuildConfig() {
    val build = RealPosBuild(RuntimeEnvironment.getApplication())
    assertEquals("5.30-dev", build.registerVersionName)
    assertEquals(5300000, build.registerVersionCode)
  }
}
