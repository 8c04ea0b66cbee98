// Stand-in for the maker's shaded coordinators library: a view's controller, attached to the view
// by its container and detached when the view leaves the window.
package shadow.com.squareup.coordinators

import android.view.View

abstract class Coordinator {
  open fun attach(view: View) {}

  open fun detach(view: View) {}
}
