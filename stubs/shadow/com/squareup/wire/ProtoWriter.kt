// Stand-in for the maker's shaded wire runtime: writes protobuf varints, strings and raw bytes.
package shadow.com.squareup.wire

import java.io.ByteArrayOutputStream
import shadow.okio.ByteString

class ProtoWriter(private val out: ByteArrayOutputStream) {
  fun writeBytes(value: ByteString) = out.write(value.toByteArray())

  fun writeString(value: String) = out.write(value.toByteArray())

  /** A negative value takes ten bytes, sign-extended as protobuf's int32 does. */
  fun writeVarint32(value: Int) {
    var v = value.toLong()
    while (v and 0x7FL.inv() != 0L) {
      out.write(((v and 0x7F) or 0x80).toInt())
      v = v ushr 7
    }
    out.write(v.toInt())
  }

  internal companion object {
    fun varintSize(value: Int): Int =
      if (value < 0) 10 else (32 - Integer.numberOfLeadingZeros(value) + 6).coerceAtLeast(7) / 7
  }
}
