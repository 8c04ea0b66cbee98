/*
 * Defines a protobuf message with no declared fields, so its type alone is its content. Its
 * adapter, builder, copy and Parcelable creator handle only the unknown fields, which keeps any
 * tags received intact across a decode and re-encode.
 */
package com.squareup.comms.protos.buyer

import android.os.Parcelable
import java.io.IOException
import kotlin.jvm.JvmField
import shadow.com.squareup.wire.AndroidMessage
import shadow.com.squareup.wire.FieldEncoding
import shadow.com.squareup.wire.Message
import shadow.com.squareup.wire.ProtoAdapter
import shadow.com.squareup.wire.ProtoReader
import shadow.com.squareup.wire.ProtoWriter
import shadow.okio.ByteString

public class OnTip(
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<OnTip, OnTip.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Any two instances with equal unknown fields are equal, including two empty ones.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OnTip) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is not cached here; it is taken directly from the unknown fields on each call.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "OnTip{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): OnTip =
      OnTip(unknownFields)

  public class Builder : Message.Builder<OnTip, Builder>() {
    public override fun build(): OnTip =
        OnTip(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OnTip> = object : ProtoAdapter<OnTip>(
      FieldEncoding.LENGTH_DELIMITED, 
      OnTip::class
    ) {
      // The size is exactly the length of the unknown bytes, which is all that encode writes.
      public override fun encodedSize(value: OnTip): Int {
        var size = value.unknownFields.size
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, value: OnTip) {
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): OnTip {
        // Every tag counts as unknown here, so each one is read into the buffer that becomes the
        // message's only content.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return OnTip(
          unknownFields = unknownFields
        )
      }

      // Drops all unknown fields, leaving an empty message that encodes to zero bytes.
      public override fun redact(value: OnTip): OnTip = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<OnTip> = AndroidMessage.newCreator<OnTip>(ADAPTER)
  }
}
