/*
 * Holds the store configuration the loader applies when it is built.
 */
@file:JvmName("TransactionsHistoryLoaderKt")

package com.squareup.activity

import com.squareup.transactionhistory.Configuration

/**
 * Built with Configuration's default arguments.
 */
val DEFAULT_CONFIGURATION = Configuration()
