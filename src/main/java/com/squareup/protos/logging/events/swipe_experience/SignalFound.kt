/*
 * Holds the LinkType, M1_FAST or M1_SLOW, that R4Decoder takes.
 */
package com.squareup.protos.logging.events.swipe_experience

class SignalFound {
  enum class LinkType {
    M1_FAST,
    M1_SLOW
  }
}
