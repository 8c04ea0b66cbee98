// Stand-in for the maker's shaded wire runtime: the protobuf wire types, by their value in a tag.
package shadow.com.squareup.wire

import java.net.ProtocolException

enum class FieldEncoding(internal val value: Int) {
  VARINT(0), FIXED64(1), LENGTH_DELIMITED(2), FIXED32(5);

  internal companion object {
    fun of(value: Int): FieldEncoding =
      entries.firstOrNull { it.value == value } ?: throw ProtocolException("Unexpected field encoding: $value")
  }
}
