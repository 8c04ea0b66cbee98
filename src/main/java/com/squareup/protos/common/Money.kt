/*
 * An amount of money; amount is nullable, so it may be absent.
 */
package com.squareup.protos.common

data class Money(val amount: Long?)
