/*
 * Checks that RealSonicBrandingAudioPlayer passes initialize and shutDown straight to the brand
 * audio player, and plays a sound file only for the one success id it handles. Any other id plays
 * nothing and logs a single UnhandledAudioVisualId under the RemoteLog tag.
 */
package com.squareup.sonicbranding

import com.squareup.brandaudio.BrandAudioPlayer
import com.squareup.cardreader.lcr.CrAudioVisualId.CR_AUDIO_VISUAL_MASTERCARD_SUCCESS
import com.squareup.cardreader.lcr.CrAudioVisualId.CR_AUDIO_VISUAL_NONE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RealSonicBrandingAudioPlayerTest {
  private val calls = mutableListOf<String>()
  private val player = RealSonicBrandingAudioPlayer(object : BrandAudioPlayer {
    override fun initialize() { calls += "init" }
    override fun shutDown() { calls += "down" }
    override fun playBrandAudioMessage(name: String) { calls += name }
  })

  @Test fun playsOnlyMastercardSuccessAndPassesOnLifecycle() {
    player.initialize()
    player.playSonicBrandingAudio(CR_AUDIO_VISUAL_MASTERCARD_SUCCESS)
    // This id is not handled, so it is logged instead of played.
    player.playSonicBrandingAudio(CR_AUDIO_VISUAL_NONE)
    player.shutDown()
    assertEquals(listOf("init", "mastercard_success.mp3", "down"), calls)
    assertTrue(ShadowLog.getLogsForTag("RemoteLog").single().throwable is UnhandledAudioVisualId)
  }
}
