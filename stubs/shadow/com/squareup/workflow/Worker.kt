// Stand-in for the maker's shaded workflow library: workers, the flows a workflow runs while it
// renders them.
package shadow.com.squareup.workflow

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface Worker<out OutputT> {
  fun run(): Flow<OutputT>

  /** A running worker keeps running when a later render asks for one that does the same work. */
  fun doesSameWorkAs(otherWorker: Worker<*>): Boolean = otherWorker::class == this::class
}

/** Workers of one class and output type do the same work. */
open class TypedWorker<OutputT : Any>(
  private val type: KClass<OutputT>,
  private val work: Flow<OutputT>
) : Worker<OutputT> {
  override fun run() = work

  override fun doesSameWorkAs(otherWorker: Worker<*>) =
    otherWorker::class == this::class && (otherWorker as TypedWorker<*>).type == type
}

inline fun <reified T : Any> Flow<T>.asWorker(): Worker<T> = TypedWorker(T::class, this)

/**
 * Emits nothing. When renders stop asking for it, the runtime calls [onStopped] on the instance of
 * the latest render.
 */
abstract class LifecycleWorker : Worker<Nothing> {
  open fun onStopped() {}

  final override fun run(): Flow<Nothing> = emptyFlow()
}
