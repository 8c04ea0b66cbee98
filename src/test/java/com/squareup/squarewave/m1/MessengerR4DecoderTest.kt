/*
 * Checks that MessengerR4Decoder sends one DecodeR4Packet through a SingleCardreaderMessenger and
 * takes its result from the messenger's responses stream. A fake messenger records each message
 * sent and replays a fixed list of outputs, so each test sets the reply order up front.
 */
package com.squareup.squarewave.m1

import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.ReaderMessage.ReaderInput.AudioBackendMessage.DecodeR4Packet
import com.squareup.cardreader.ReaderMessage.ReaderOutput
import com.squareup.cardreader.ReaderMessage.ReaderOutput.AudioBackendOutput.AudioBackendInitialized
import com.squareup.cardreader.ReaderMessage.ReaderOutput.AudioBackendOutput.DecodeR4PacketResponse
import com.squareup.cardreader.SingleCardreaderMessenger
import com.squareup.protos.logging.events.swipe_experience.SignalFound.LinkType.M1_FAST
import com.squareup.squarewave.gum.StatsAndMaybePacket
import io.reactivex.Observable
import org.junit.Assert.assertSame
import org.junit.Test

class MessengerR4DecoderTest {
  /**
   * responses is a cold Observable over the given outputs, so whoever subscribes sees all of them
   * from the start, in order.
   */
  private class Messenger(vararg outputs: ReaderOutput) : SingleCardreaderMessenger {
    val sent = mutableListOf<ReaderInput>()
    override val responses = Observable.fromArray(*outputs)
    override fun send(message: ReaderInput) { sent += message }
  }

  @Test fun sendsPacketAndReturnsFirstResponse() {
    val packet = StatsAndMaybePacket()
    val samples = shortArrayOf(1, 2)
    // AudioBackendInitialized comes first, so the decoder has to skip outputs of other types. The
    // second DecodeR4PacketResponse must be ignored, since assertSame expects the first one's
    // packet.
    val messenger = Messenger(
        AudioBackendInitialized, DecodeR4PacketResponse(packet),
        DecodeR4PacketResponse(StatsAndMaybePacket())
    )
    assertSame(packet, MessengerR4Decoder(messenger).decodeR4Packet(M1_FAST, samples))
    val sent = messenger.sent.single() as DecodeR4Packet
    assertSame(M1_FAST, sent.linkType)
    // assertSame shows the sample array is passed on by reference.
    assertSame(samples, sent.samples)
  }

  @Test(expected = NoSuchElementException::class)
  fun throwsWhenResponsesEndWithoutOne() {
    // A stream that completes without any DecodeR4PacketResponse makes the call throw
    // NoSuchElementException rather than return a value.
    MessengerR4Decoder(Messenger(AudioBackendInitialized)).decodeR4Packet(M1_FAST, shortArrayOf())
  }
}
