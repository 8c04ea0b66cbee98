// Stand-in for the maker's shaded wire runtime: a protobuf message that keeps the fields it does not
// know as encoded bytes, and its builder.
package shadow.com.squareup.wire

import java.io.ByteArrayOutputStream
import shadow.okio.ByteString

abstract class Message<M : Message<M, B>, B : Message.Builder<M, B>> protected constructor(
  @Transient internal val adapter: ProtoAdapter<M>,
  @Transient val unknownFields: ByteString
) {
  /** The subclass's cached hash; 0 until computed. */
  @Transient protected var hashCode: Int = 0

  abstract fun newBuilder(): B

  abstract class Builder<M : Message<M, B>, B : Builder<M, B>> protected constructor() {
    private val unknownFields = ByteArrayOutputStream()

    fun addUnknownFields(unknownFields: ByteString): Builder<M, B> {
      this.unknownFields.write(unknownFields.toByteArray())
      return this
    }

    fun buildUnknownFields(): ByteString = ByteString.of(*unknownFields.toByteArray())

    abstract fun build(): M
  }
}
