// Stand-in for the maker's shaded workflow library (rx2): workers that run an Observable.
package shadow.com.squareup.workflow.rx2

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import kotlin.reflect.KClass
import kotlinx.coroutines.reactive.asFlow
import shadow.com.squareup.workflow.TypedWorker
import shadow.com.squareup.workflow.Worker

/** Subscribes while it runs. Not the same work as a Flow worker of the same output type. */
class ObservableWorker<T : Any>(type: KClass<T>, observable: Observable<out T>) :
    TypedWorker<T>(type, observable.toFlowable(BackpressureStrategy.BUFFER).asFlow())

inline fun <reified T : Any> Observable<out T>.asWorker(): Worker<T> = ObservableWorker(T::class, this)
