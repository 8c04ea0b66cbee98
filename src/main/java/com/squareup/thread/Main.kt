package com.squareup.thread

import javax.inject.Qualifier

/** Marks what belongs to the main thread. */
@Qualifier
annotation class Main
