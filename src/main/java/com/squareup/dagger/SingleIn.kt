package com.squareup.dagger

import javax.inject.Scope
import kotlin.reflect.KClass

/** One instance for each instance of the [value] scope. */
@Scope
annotation class SingleIn(val value: KClass<*>)
