package com.squareup.sonicbranding

/** Logged when an audio-visual ID has no sonic branding sound. */
class UnhandledAudioVisualId(message: String) : RuntimeException(message)
