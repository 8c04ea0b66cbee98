package com.squareup.util

/**
 * Version details of the running build.
 */
interface PosBuild {
  val registerVersionCode: Int
  val registerVersionName: String
  val gitSha: String
  val sdkSuffix: String
  val rikerVersion: String
}
