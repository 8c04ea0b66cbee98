package com.squareup.activity

import javax.inject.Qualifier

/** Marks the loader of search results. */
@Qualifier
annotation class SearchResults
