/*
 * Defines an immutable protobuf message with an optional phone number and phone id, plus a builder
 * and a Wire adapter that encodes, decodes and redacts it. Instances come from the constructor,
 * Builder.build, copy or ADAPTER.decode. newBuilder and copy carry the unknown fields along, so
 * tags this code does not recognize survive a round trip. The phone number is flagged as redacted,
 * so toString and ADAPTER.redact hide it but keep phone_id.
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
import shadow.com.squareup.wire.WireField
import shadow.okio.ByteString

public class OnLoyaltyPhoneNumberEntered(
  phone_number: String? = null,
  phone_id: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<OnLoyaltyPhoneNumberEntered, OnLoyaltyPhoneNumberEntered.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1 on the wire. The redacted flag marks the value as sensitive, which matches the masking
   * in toString and the clearing in redact.
   */
  @field:WireField(
    tag = 1,
    adapter = "shadow.com.squareup.wire.ProtoAdapter#STRING",
    redacted = true
  )
  @JvmField
  public val phone_number: String? = phone_number

  @field:WireField(
    tag = 2,
    adapter = "shadow.com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val phone_id: String? = phone_id

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.phone_number = phone_number
    builder.phone_id = phone_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields count toward equality, so two messages with the same phone values but different
   * unrecognized tags are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OnLoyaltyPhoneNumberEntered) return false
    if (unknownFields != other.unknownFields) return false
    if (phone_number != other.phone_number) return false
    if (phone_id != other.phone_id) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode serves as a cache in which 0 means not yet computed. If the combined hash
    // itself is 0, it is recomputed on every call and gives the same answer each time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in as result*37 plus its hash, and a null field counts as 0.
      result = result * 37 + (phone_number?.hashCode() ?: 0)
      result = result * 37 + (phone_id?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only non-null fields are listed. The phone number always prints as a fixed mask instead of
    // its value, while phone_id prints as is.
    if (phone_number != null) result += """phone_number=██"""
    if (phone_id != null) result += """phone_id=$phone_id"""
    return result.joinToString(prefix = "OnLoyaltyPhoneNumberEntered{", separator = ", ", postfix = "}")
  }

  public fun copy(
    phone_number: String? = this.phone_number,
    phone_id: String? = this.phone_id,
    unknownFields: ByteString = this.unknownFields
  ): OnLoyaltyPhoneNumberEntered = OnLoyaltyPhoneNumberEntered(phone_number, phone_id, unknownFields)

  /**
   * Mutable counterpart filled by newBuilder. build passes any unknown fields added to it into the
   * new message through buildUnknownFields.
   */
  public class Builder : Message.Builder<OnLoyaltyPhoneNumberEntered, Builder>() {
    @JvmField
    public var phone_number: String? = null

    @JvmField
    public var phone_id: String? = null

    public fun phone_number(phone_number: String?): Builder {
      this.phone_number = phone_number
      return this
    }

    public fun phone_id(phone_id: String?): Builder {
      this.phone_id = phone_id
      return this
    }

    public override fun build(): OnLoyaltyPhoneNumberEntered =
        OnLoyaltyPhoneNumberEntered(phone_number, phone_id, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OnLoyaltyPhoneNumberEntered> =
        object : ProtoAdapter<OnLoyaltyPhoneNumberEntered>(
      FieldEncoding.LENGTH_DELIMITED, 
      OnLoyaltyPhoneNumberEntered::class
    ) {
      // Must agree byte for byte with encode: the same tags plus the raw unknown bytes. Wire's
      // STRING adapter sizes a null field as 0 bytes.
      public override fun encodedSize(value: OnLoyaltyPhoneNumberEntered): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.phone_number)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.phone_id)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, value: OnLoyaltyPhoneNumberEntered) {
        // encodeWithTag skips null fields, so a message whose fields are both null encodes to just
        // its unknown fields, which may be zero bytes.
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.phone_number)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.phone_id)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): OnLoyaltyPhoneNumberEntered {
        var phone_number: String? = null
        var phone_id: String? = null
        // forEachTag reads tags until the message ends and returns the bytes gathered by
        // readUnknownField. A repeated tag 1 or 2 overwrites the earlier value, so the last one
        // wins. A missing tag leaves its field null.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> phone_number = ProtoAdapter.STRING.decode(reader)
            2 -> phone_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OnLoyaltyPhoneNumberEntered(
          phone_number = phone_number,
          phone_id = phone_id,
          unknownFields = unknownFields
        )
      }

      // Clears the phone number and all unknown fields, whose contents this code cannot inspect,
      // but keeps phone_id.
      public override fun redact(value: OnLoyaltyPhoneNumberEntered): OnLoyaltyPhoneNumberEntered =
          value.copy(
        phone_number = null,
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parceling goes through ADAPTER, so a parceled message is written and read with the same
     * protobuf encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<OnLoyaltyPhoneNumberEntered> =
        AndroidMessage.newCreator<OnLoyaltyPhoneNumberEntered>(ADAPTER)
  }
}
