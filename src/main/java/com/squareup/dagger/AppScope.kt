package com.squareup.dagger

/** The scope of the whole app, for [SingleIn]. */
abstract class AppScope private constructor()
