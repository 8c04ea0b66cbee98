/*
 * Forwards the BrandAudioPlayer lifecycle calls and maps reader audio-visual IDs to brand audio
 * files.
 */
package com.squareup.sonicbranding

import com.squareup.brandaudio.BrandAudioPlayer
import com.squareup.cardreader.lcr.CrAudioVisualId
import com.squareup.logging.RemoteLog

import javax.inject.Inject

import shadow.timber.log.Timber

class RealSonicBrandingAudioPlayer @Inject constructor(
  private val sonicBrandingAudioPlayer: BrandAudioPlayer
) : SonicBrandingAudioPlayer {

  override fun initialize() {
    sonicBrandingAudioPlayer.initialize()
  }

  override fun shutDown() {
    sonicBrandingAudioPlayer.shutDown()
  }

  override fun playSonicBrandingAudio(audioId: CrAudioVisualId) {
    Timber.d("SonicBranding playing audio $audioId")
    // Only the Mastercard success ID plays a sound; every other ID is reported through RemoteLog
    // as a warning and nothing is played.
    when (audioId) {
      CrAudioVisualId.CR_AUDIO_VISUAL_MASTERCARD_SUCCESS -> sonicBrandingAudioPlayer.playBrandAudioMessage(
        MASTERCARD_SUCCESS
      )

      else -> RemoteLog.w(UnhandledAudioVisualId("Unexpected SonicBranding ID $audioId"))
    }
  }

  companion object {
    /**
     * The file name handed to BrandAudioPlayer for the Mastercard success ID.
     */
    private const val MASTERCARD_SUCCESS = "mastercard_success.mp3"
  }
}
