// Stand-in for the maker's shaded workflow library (legacy): screens keyed for containers.
package shadow.com.squareup.workflow.legacy

import kotlin.reflect.KClass

data class Screen<D : Any, E>(
  val key: Key,
  val data: D,
  val workflow: WorkflowInput<E>
) {
  /** Names the kind of screen: the screen's class name and an optional value. */
  data class Key(
    val typeName: String,
    val value: String = ""
  )
}

/** A screen of the newer API, carried as a legacy [Screen]'s data. */
interface V2Screen

interface WorkflowInput<in E> {
  companion object {
    /** An input that drops every event. */
    fun disabled(): WorkflowInput<Any?> = Disabled
  }

  private object Disabled : WorkflowInput<Any?>
}

fun KClass<*>.asLegacyScreenKey(value: String = ""): Screen.Key = Screen.Key(java.name, value)

fun asLegacyScreenKey(type: KClass<*>): Screen.Key = type.asLegacyScreenKey()

val Screen<*, *>.unwrapV2Screen: V2Screen get() = data as V2Screen
