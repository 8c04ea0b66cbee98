// Stand-in for the maker's shaded wire runtime: reads the tagged fields of one encoded message and
// keeps the bytes of those its message does not know.
package shadow.com.squareup.wire

import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.net.ProtocolException
import shadow.okio.ByteString

class ProtoReader(private val bytes: ByteArray) {
  private var pos = 0
  private var fieldStart = 0
  private var fieldEncoding = FieldEncoding.VARINT
  private val unknownFields = ByteArrayOutputStream()

  /** Hands each field's tag to [tagHandler], which reads its value; returns the unknown fields kept. */
  fun forEachTag(tagHandler: (Int) -> Any?): ByteString {
    while (pos < bytes.size) {
      fieldStart = pos
      val key = readVarint().toInt()
      fieldEncoding = FieldEncoding.of(key and 7)
      val tag = key ushr 3
      if (tag == 0) throw ProtocolException("Unexpected tag 0")
      tagHandler(tag)
    }
    return ByteString.of(*unknownFields.toByteArray())
  }

  /** Skips the value of the current field and keeps the whole field, tag included. */
  fun readUnknownField(tag: Int) {
    when (fieldEncoding) {
      FieldEncoding.VARINT -> readVarint()
      FieldEncoding.FIXED64 -> skip(8)
      FieldEncoding.LENGTH_DELIMITED -> skip(readVarint().toInt())
      FieldEncoding.FIXED32 -> skip(4)
    }
    unknownFields.write(bytes, fieldStart, pos - fieldStart)
  }

  fun readString(): String {
    val length = readVarint().toInt()
    return String(bytes, skip(length), length)
  }

  private fun readVarint(): Long {
    var result = 0L
    for (shift in 0 until 64 step 7) {
      if (pos >= bytes.size) throw EOFException()
      val b = bytes[pos++].toLong()
      result = result or ((b and 0x7F) shl shift)
      if (b and 0x80 == 0L) return result
    }
    throw ProtocolException("Malformed varint")
  }

  /** Moves past [count] bytes and returns where they start. */
  private fun skip(count: Int): Int {
    if (count < 0 || count > bytes.size - pos) throw EOFException()
    pos += count
    return pos - count
  }
}
