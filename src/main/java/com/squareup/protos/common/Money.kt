package com.squareup.protos.common

/**
 * An amount of money. No field is read here yet.
 */
class Money
