/*
 * Checks that Res.RealRes returns what the Resources it wraps returns, that its phrase formatting
 * fills placeholders and fails on a missing one, and how the Date.copy and
 * DateTime.toLocalDateTime helpers behave.
 */
package com.squareup.util

import android.content.res.Resources
import com.squareup.protos.common.time.DateTime
import com.squareup.sdk.reader.api.R
import com.squareup.util.threeten.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ResTest {
  @Test fun realResReadsResources() {
    val system = Resources.getSystem()
    val res = Res.RealRes(system)
    assertEquals(system.getString(android.R.string.ok), res.getString(android.R.string.ok))
    assertEquals(system.getText(android.R.string.cancel), res.getText(android.R.string.cancel))
    assertEquals(0xFF000000.toInt(), res.getColor(android.R.color.black))
    assertEquals(system.getDimensionPixelSize(android.R.dimen.app_icon_size), res.getDimensionPixelSize(android.R.dimen.app_icon_size))
    assertEquals(system.getInteger(android.R.integer.config_shortAnimTime), res.getInteger(android.R.integer.config_shortAnimTime))
    assertEquals(system.getStringArray(android.R.array.phoneTypes).toList(), res.getStringArray(android.R.array.phoneTypes).toList())
    // The drawable is matched by the resource id Robolectric recorded when it was created.
    assertEquals(android.R.drawable.ic_delete, shadowOf(res.getDrawable(android.R.drawable.ic_delete)).createdFromResId)
    assertEquals(0xFFFFFFFF.toInt(), res.getColorStateList(android.R.color.white).defaultColor)
  }

  @Test fun phraseFillsPlaceholdersAndFailsOnAMissingOne() {
    val res = Res.RealRes(RuntimeEnvironment.getApplication().resources)
    // tutorial_progress has the step and step_count placeholders; with both filled it reads "Step
    // 2 of 5".
    assertEquals("Step 2 of 5", res.phrase(R.string.tutorial_progress).put("step", 2).put("step_count", 5).format().toString())
    // If step_count is left out, format fails instead of returning text.
    assertTrue(runCatching { res.phrase(R.string.tutorial_progress).put("step", 2).format() }.isFailure)
  }

  @Test fun datesAndTimes() {
    val date = Date(42)
    // copy gives an equal but distinct Date, and a null Date copies to null.
    assertEquals(date, date.copy())
    assertNotSame(date, date.copy())
    assertNull((null as Date?).copy())
    assertEquals(
      LocalDateTime.of(1970, 1, 1, 2, 0, 1),
      DateTime(1_000_000).toLocalDateTime(ZoneOffset.ofHours(2))
    )
  }
}
