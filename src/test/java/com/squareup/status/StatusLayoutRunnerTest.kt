/*
 * Inflates the status layout under Robolectric, shows a StatusScreen through the runner's factory,
 * and checks the action bar. It checks the title text, the X glyph on the up button, and that a
 * tap on that button and a back press both reach the screen's cancel callback.
 */
package com.squareup.status

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.sdk.reader.api.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shadow.com.squareup.workflow.ui.ContainerHints
import shadow.com.squareup.workflow.ui.onBackPressed

@RunWith(RobolectricTestRunner::class)
class StatusLayoutRunnerTest {
  @Test fun showsTitleAndXAndBackCancel() {
    val view = View.inflate(RuntimeEnvironment.getApplication(), R.layout.status_view, null)
    var cancels = 0
    StatusLayoutRunner.Factory().create(view).showRendering(StatusScreen("Paid") { cancels++ }, ContainerHints())
    val bar = view.findViewById<ViewGroup>(R.id.buyer_action_bar)
    val up = bar.getChildAt(0) as ImageView
    assertEquals("Paid", (bar.getChildAt(1) as TextView).text.toString())
    assertEquals(R.drawable.glyph_x, shadowOf(up.drawable).createdFromResId)
    up.performClick()
    view.onBackPressed()
    // One cancel comes from the click and one from the back press, so a missing handler would
    // leave 1.
    assertEquals(2, cancels)
  }
}
