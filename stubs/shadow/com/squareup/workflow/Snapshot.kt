// Stand-in for the maker's shaded workflow library: the saved bytes of a workflow's state.
package shadow.com.squareup.workflow

class Snapshot(private val data: ByteArray) {
  val bytes: List<Byte> get() = data.asList()

  fun bytes(): List<Byte> = bytes

  companion object {
    @JvmField val EMPTY = Snapshot(ByteArray(0))
  }
}
