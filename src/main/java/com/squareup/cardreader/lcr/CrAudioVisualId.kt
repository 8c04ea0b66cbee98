/*
 * Two audio-visual ids: CR_AUDIO_VISUAL_NONE and CR_AUDIO_VISUAL_MASTERCARD_SUCCESS.
 */
package com.squareup.cardreader.lcr

enum class CrAudioVisualId {
  CR_AUDIO_VISUAL_NONE,
  CR_AUDIO_VISUAL_MASTERCARD_SUCCESS
}
