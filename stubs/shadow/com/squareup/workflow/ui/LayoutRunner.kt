// Stand-in for the maker's shaded workflow library (ui): views that show renderings, and the back
// handler a container calls.
package shadow.com.squareup.workflow.ui

import android.view.View
import java.util.WeakHashMap

interface LayoutRunner<RenderingT : Any> {
  fun showRendering(
    rendering: RenderingT,
    containerHints: ContainerHints
  )
}

/** What a container tells the views it shows; this stand-in's containers tell nothing. */
class ContainerHints

private val backHandlers = WeakHashMap<View, () -> Unit>()

/** Sets what Back does while this view shows, replacing any earlier handler. */
fun View.setBackHandler(handler: () -> Unit) {
  backHandlers[this] = handler
}

/** Called by a container on Back: runs the view's handler, false when it has none. */
fun View.onBackPressed(): Boolean = backHandlers[this]?.invoke() != null
