package com.squareup.brandaudio

/** Plays brand audio on the device's speaker; handed in by the app. */
interface BrandAudioPlayer {
  fun initialize()

  fun shutDown()

  fun playBrandAudioMessage(name: String)
}
