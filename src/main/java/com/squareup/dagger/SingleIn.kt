package com.squareup.dagger

import javax.inject.Scope
import kotlin.reflect.KClass

/** At most one instance of the annotated binding exists within the scope [value]. */
@Scope
annotation class SingleIn(val value: KClass<*>)
