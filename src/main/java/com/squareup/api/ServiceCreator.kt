package com.squareup.api

/** Builds HTTP service implementations; the app hands it in. */
interface ServiceCreator {
  fun <T> create(service: Class<T>): T
}
