/*
 * A sealed tree of card reader messages: ReaderInput is sent to a reader and ReaderOutput comes
 * back from it, each split further by backend. The SingleCardreaderMessenger sends the inputs and
 * streams the outputs, and the sealed classes let a when over them be exhaustive.
 */
package com.squareup.cardreader

import com.squareup.protos.logging.events.swipe_experience.SignalFound

sealed class ReaderMessage {
  sealed class ReaderInput : ReaderMessage() {
    sealed class AudioBackendMessage : ReaderInput() {
      /**
       * Carries raw audio samples together with the link type they were found on.
       */
      class DecodeR4Packet(
        val linkType: SignalFound.LinkType,
        val samples: ShortArray
      ) : AudioBackendMessage()
    }
  }

  sealed class ReaderOutput : ReaderMessage() {
    sealed class AudioBackendOutput : ReaderOutput() {
      /**
       * The decoded packet is untyped, so a receiver must cast it to use it.
       */
      class DecodeR4PacketResponse(val packet: Any) : AudioBackendOutput()

      object AudioBackendInitialized : AudioBackendOutput()
    }
  }
}
