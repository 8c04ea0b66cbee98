package com.squareup.squarewave.gum

/**
 * A decoded swipe as the R4 decoders return it. It holds no fields here: the project only casts
 * the reader's answer to it and hands it on.
 */
class StatsAndMaybePacket
