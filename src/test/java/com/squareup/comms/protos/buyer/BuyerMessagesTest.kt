/*
 * Checks the generated buyer message classes for wire encoding and decoding, parcel round trips,
 * the redacted toString and the handling of unknown fields. OnLoyaltyPhoneNumberEntered is
 * compared with a fixed byte array. OnTip keeps every field of its input as unknown fields and
 * redacts down to an empty message.
 */
package com.squareup.comms.protos.buyer

import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuyerMessagesTest {
  /**
   * Builds a byte array from ints, so values above 127 can be written without casts; each int
   * keeps only its low byte.
   */
  private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

  @Test fun loyaltyPhoneNumberEncodesDecodesParcelsAndRedacts() {
    val adapter = OnLoyaltyPhoneNumberEntered.ADAPTER
    val msg = OnLoyaltyPhoneNumberEntered.Builder().phone_number("555").phone_id("a").build()
    val wire = bytes(0x0A, 3, 0x35, 0x35, 0x35, 0x12, 1, 0x61)
    assertArrayEquals(wire, adapter.encode(msg))
    assertEquals(msg, adapter.decode(wire))
    assertEquals(msg.hashCode(), adapter.decode(wire).hashCode())
    // Fields that are not set are not written at all.
    assertEquals(0, adapter.encode(OnLoyaltyPhoneNumberEntered()).size)
    // A repeated tag: the last value wins.
    assertEquals("2", adapter.decode(bytes(0x0A, 1, 0x31, 0x0A, 1, 0x32)).phone_number)

    val parcel = Parcel.obtain()
    msg.writeToParcel(parcel, 0)
    // The read position must go back to 0 before the message just written can be read.
    parcel.setDataPosition(0)
    assertEquals(msg, OnLoyaltyPhoneNumberEntered.CREATOR.createFromParcel(parcel))
    parcel.recycle()

    // The phone number is masked in toString, while phone_id prints as it is.
    assertEquals("OnLoyaltyPhoneNumberEntered{phone_number=██, phone_id=a}", msg.toString())

    // Unknown tag 3 (varint 300) survives decode and re-encode, counts in equality, and redact drops it.
    val withUnknown = wire + bytes(0x18, 0xAC, 0x02)
    val decoded = adapter.decode(withUnknown)
    assertArrayEquals(withUnknown, adapter.encode(decoded))
    // Rebuilding the message through newBuilder keeps the unknown bytes as well.
    assertArrayEquals(withUnknown, adapter.encode(decoded.newBuilder().build()))
    assertNotEquals(msg, decoded)
    assertEquals(OnLoyaltyPhoneNumberEntered(phone_id = "a"), adapter.redact(decoded))
  }

  @Test fun tipKeepsEverythingAsUnknownFieldsAndRedactsToEmpty() {
    // A varint, a string, a fixed32 and a fixed64 field.
    val wire = bytes(0x08, 0x96, 0x01, 0x12, 2, 0x68, 0x69, 0x1D, 1, 2, 3, 4, 0x21, 1, 2, 3, 4, 5, 6, 7, 8)
    val tip = OnTip.ADAPTER.decode(wire)
    assertArrayEquals(wire, tip.unknownFields.toByteArray())
    assertArrayEquals(wire, OnTip.ADAPTER.encode(tip.newBuilder().build()))
    assertNotEquals(OnTip(), tip)
    // Redacting drops the unknown fields, which leaves a message equal to an empty OnTip.
    assertEquals(OnTip(), OnTip.ADAPTER.redact(tip))
  }
}
