package com.squareup.activity

import javax.inject.Qualifier

/** Marks the loader of all transaction history. */
@Qualifier
annotation class AllHistory
