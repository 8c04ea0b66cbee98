// Stand-in for the maker's shaded workflow library (core): workflows, their render context, sinks
// and actions. WorkflowRunner runs them.
package shadow.com.squareup.workflow

interface Workflow<in PropsT, out OutputT : Any, out RenderingT> {
  fun asStatefulWorkflow(): StatefulWorkflow<PropsT, *, OutputT, RenderingT>
}

abstract class StatefulWorkflow<in PropsT, StateT, out OutputT : Any, out RenderingT> :
    Workflow<PropsT, OutputT, RenderingT> {
  abstract fun initialState(props: PropsT, snapshot: Snapshot?): StateT

  abstract fun render(
    props: PropsT,
    state: StateT,
    context: RenderContext<StateT, in OutputT>
  ): RenderingT

  abstract fun snapshotState(state: StateT): Snapshot

  final override fun asStatefulWorkflow() = this
}

interface RenderContext<StateT, in OutputT : Any> {
  /** A sink whose actions are applied to this workflow's state, in the order sent. */
  fun <A : WorkflowAction<StateT, OutputT>> makeActionSink(): Sink<A>

  /** Renders [child], kept with its state while renders ask for it by type and [key]. */
  fun <ChildPropsT, ChildOutputT : Any, ChildRenderingT> renderChild(
    child: Workflow<ChildPropsT, ChildOutputT, ChildRenderingT>,
    props: ChildPropsT,
    key: String = "",
    handler: (ChildOutputT) -> WorkflowAction<StateT, OutputT>
  ): ChildRenderingT

  /** Runs [worker] while renders ask for it; each value it emits goes through [handler]. */
  fun <T> runningWorker(
    worker: Worker<T>,
    key: String = "",
    handler: (T) -> WorkflowAction<StateT, OutputT>
  )
}

fun <StateT, OutputT : Any, ChildOutputT : Any, ChildRenderingT> RenderContext<StateT, OutputT>.renderChild(
  child: Workflow<Unit, ChildOutputT, ChildRenderingT>,
  key: String = "",
  handler: (ChildOutputT) -> WorkflowAction<StateT, OutputT>
): ChildRenderingT = renderChild(child, Unit, key, handler)

fun <StateT, OutputT : Any> RenderContext<StateT, OutputT>.runningWorker(
  worker: Worker<Nothing>,
  key: String = ""
) = runningWorker(worker, key) { it }

fun interface Sink<in T> {
  fun send(value: T)
}

interface WorkflowAction<StateT, out OutputT : Any> {
  /** Changes [Mutator.state] and returns an output for the parent, or null for none. */
  fun Mutator<StateT>.apply(): OutputT?

  class Mutator<S>(var state: S)
}

fun <StateT, OutputT : Any> WorkflowAction(
  update: WorkflowAction.Mutator<StateT>.() -> OutputT?
): WorkflowAction<StateT, OutputT> = object : WorkflowAction<StateT, OutputT> {
  override fun WorkflowAction.Mutator<StateT>.apply() = update()
}
