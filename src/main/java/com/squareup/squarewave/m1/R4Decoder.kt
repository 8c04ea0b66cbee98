/*
 * Decodes an array of 16-bit samples, read with the given link type, into a StatsAndMaybePacket.
 */
package com.squareup.squarewave.m1

import com.squareup.protos.logging.events.swipe_experience.SignalFound
import com.squareup.squarewave.gum.StatsAndMaybePacket

interface R4Decoder {
  fun decodeR4Packet(
    linkType: SignalFound.LinkType,
    samples: ShortArray
  ): StatsAndMaybePacket
}
