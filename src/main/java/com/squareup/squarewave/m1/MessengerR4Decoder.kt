/*
 * Decodes R4 audio samples by sending them to the card reader messenger and blocking until its
 * decode response comes back.
 */
package com.squareup.squarewave.m1

import com.squareup.cardreader.ReaderMessage
import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.protos.logging.events.swipe_experience.SignalFound
import com.squareup.squarewave.gum.StatsAndMaybePacket

import javax.inject.Inject

class MessengerR4Decoder @Inject constructor(private val messenger: SingleCardreaderMessenger) :
    R4Decoder {
  override fun decodeR4Packet(
    linkType: SignalFound.LinkType,
    samples: ShortArray
  ): StatsAndMaybePacket {
    messenger.send(ReaderMessage.ReaderInput.AudioBackendMessage.DecodeR4Packet(linkType, samples))

    // The calling thread blocks until the first DecodeR4PacketResponse arrives, and firstOrError
    // gives an error if the responses stream ends without one.
    val response = messenger.responses
        .ofType(ReaderMessage.ReaderOutput.AudioBackendOutput.DecodeR4PacketResponse::class.java)
        .firstOrError()
        .blockingGet()

    // A packet that is not a StatsAndMaybePacket makes this cast throw ClassCastException.
    return response.packet as StatsAndMaybePacket
  }
}
