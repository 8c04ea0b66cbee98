package com.squareup.squarewave.gum

/** Result of decoding a swipe: the decode stats and, when decoding worked, the packet. */
class StatsAndMaybePacket
