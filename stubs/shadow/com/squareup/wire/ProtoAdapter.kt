// Stand-in for the maker's shaded wire runtime: encodes and decodes one type in the protobuf wire
// format, alone or as a tagged field.
package shadow.com.squareup.wire

import java.io.ByteArrayOutputStream
import kotlin.reflect.KClass

abstract class ProtoAdapter<E>(private val fieldEncoding: FieldEncoding, val type: KClass<*>?) {
  /** The size of [value] without tag or length prefix. */
  abstract fun encodedSize(value: E): Int

  abstract fun encode(writer: ProtoWriter, value: E)

  abstract fun decode(reader: ProtoReader): E

  abstract fun redact(value: E): E

  fun encodedSizeWithTag(tag: Int, value: E?): Int {
    if (value == null) return 0
    var size = encodedSize(value)
    if (fieldEncoding == FieldEncoding.LENGTH_DELIMITED) size += ProtoWriter.varintSize(size)
    return size + ProtoWriter.varintSize(tag shl 3)
  }

  fun encodeWithTag(writer: ProtoWriter, tag: Int, value: E?) {
    if (value == null) return
    writer.writeVarint32((tag shl 3) or fieldEncoding.value)
    if (fieldEncoding == FieldEncoding.LENGTH_DELIMITED) writer.writeVarint32(encodedSize(value))
    encode(writer, value)
  }

  fun encode(value: E): ByteArray {
    val out = ByteArrayOutputStream()
    encode(ProtoWriter(out), value)
    return out.toByteArray()
  }

  fun decode(bytes: ByteArray): E = decode(ProtoReader(bytes))

  companion object {
    // Of the built-in adapters this stub gives only STRING, whereas Wire's ProtoAdapter companion
    // also has adapters for the other scalar types.
    @JvmField val STRING: ProtoAdapter<String> =
      object : ProtoAdapter<String>(FieldEncoding.LENGTH_DELIMITED, String::class) {
        override fun encodedSize(value: String): Int = value.toByteArray().size

        override fun encode(writer: ProtoWriter, value: String) = writer.writeString(value)

        override fun decode(reader: ProtoReader): String = reader.readString()

        override fun redact(value: String): String = throw UnsupportedOperationException()
      }
  }
}
