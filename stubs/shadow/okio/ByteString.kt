// Stand-in for the maker's shaded okio ByteString: an immutable sequence of bytes, equal by content.
package shadow.okio

class ByteString private constructor(private val data: ByteArray) {
  val size: Int get() = data.size

  fun toByteArray(): ByteArray = data.copyOf()

  override fun equals(other: Any?): Boolean = other is ByteString && data.contentEquals(other.data)

  override fun hashCode(): Int = data.contentHashCode()

  companion object {
    @JvmField val EMPTY = ByteString(ByteArray(0))

    @JvmStatic fun of(vararg data: Byte): ByteString = ByteString(data.copyOf())
  }
}
