/*
 * Checks email text loosely: whole string, one @, then a dotted domain.
 */
package com.squareup.text

object Emails {
  private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+")

  fun isValid(email: CharSequence?): Boolean = email != null && EMAIL.matches(email)
}
