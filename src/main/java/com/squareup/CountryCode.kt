/*
 * An enum of exactly two country codes: JP and US.
 */
package com.squareup

enum class CountryCode {
  JP,
  US,
}
