// Stand-in for the maker's shaded workflow library: the main and modal layers of a rendering.
package shadow.com.squareup.workflow

enum class MainAndModal {
  MAIN,
  MODAL;

  companion object {
    /** A rendering that shows [modal] over whatever main screen is already there. */
    fun <T : Any> partial(modal: T): Map<MainAndModal, T> = mapOf(MODAL to modal)
  }
}
