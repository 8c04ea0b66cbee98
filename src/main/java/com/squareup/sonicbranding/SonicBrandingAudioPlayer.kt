/*
 * Plays sonic branding audio for an audio-visual ID, with initialize and shutDown lifecycle calls.
 */
package com.squareup.sonicbranding

import com.squareup.cardreader.lcr.CrAudioVisualId

interface SonicBrandingAudioPlayer {
  fun initialize()

  fun shutDown()

  fun playSonicBrandingAudio(audioId: CrAudioVisualId)
}
