// Stand-in for the maker's shaded workflow library: the runtime that runs a workflow for a caller.
package shadow.com.squareup.workflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlin.reflect.KClass

/**
 * Starts [workflow] with [props] and an optional [snapshot] and renders it; [rendering] is always
 * the latest. Actions sent to sinks or returned by worker and child handlers are applied one at a
 * time, on the thread that delivers them, each followed by a new render. Outputs of the workflow
 * go to [onOutput].
 */
class WorkflowRunner<PropsT, OutputT : Any, RenderingT>(
  workflow: Workflow<PropsT, OutputT, RenderingT>,
  private val props: PropsT,
  snapshot: Snapshot? = null,
  onOutput: (OutputT) -> Unit = {}
) {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
  private val queue = ArrayDeque<() -> Unit>()
  private var busy = true
  private val root = Node(workflow.asStatefulWorkflow(), props, snapshot, onOutput)

  var rendering: RenderingT = root.render(props)
    private set

  init {
    drain()
  }

  /**
   * The whole tree's snapshot: each workflow's [StatefulWorkflow.snapshotState] of its current
   * state, with its live children's snapshots beside it by child type and key.
   */
  fun snapshot(): Snapshot = root.snapshot()

  /** Tears the workflow down: its workers stop and later actions are dropped. */
  fun stop() {
    root.stop()
    scope.cancel()
  }

  private fun enqueue(task: () -> Unit) {
    queue.addLast(task)
    if (!busy) drain()
  }

  private fun drain() {
    busy = true
    try {
      while (queue.isNotEmpty()) {
        queue.removeFirst()()
        if (root.live) rendering = root.render(props)
      }
    } finally {
      busy = false
    }
  }

  private inner class WorkerSlot(var worker: Worker<*>, val key: String) {
    var handler: (Any?) -> Unit = {}
    var job: Job? = null
    var live = true

    fun stop() {
      live = false
      job?.cancel()
      (worker as? LifecycleWorker)?.onStopped()
    }
  }

  private inner class Node<P, S, O : Any, R>(
    private val workflow: StatefulWorkflow<P, S, O, R>,
    props: P,
    snapshot: Snapshot?,
    var emit: (O) -> Unit
  ) : RenderContext<S, O> {
    private val saved = mutableMapOf<Pair<String, String>, Snapshot>()
    private var state = workflow.initialState(props, snapshot?.let(::restore))
    private var children = mutableMapOf<Pair<KClass<*>, String>, Node<*, *, *, *>>()
    private var workers = mutableListOf<WorkerSlot>()
    private var oldChildren = children
    private var oldWorkers = workers
    var live = true

    fun render(props: P): R {
      oldChildren = children
      oldWorkers = workers
      children = mutableMapOf()
      workers = mutableListOf()
      val rendering = workflow.render(props, state, this)
      oldChildren.values.forEach { it.stop() }
      oldWorkers.forEach { it.stop() }
      return rendering
    }

    // Keeps the children's parts of a snapshot written by [snapshot] in [saved]; returns its own.
    private fun restore(snapshot: Snapshot): Snapshot {
      val input = DataInputStream(snapshot.bytes.toByteArray().inputStream())
      fun part() = Snapshot(ByteArray(input.readInt()).also(input::readFully))
      val own = part()
      repeat(input.readInt()) { saved[input.readUTF() to input.readUTF()] = part() }
      return own
    }

    fun snapshot(): Snapshot {
      val bytes = ByteArrayOutputStream()
      DataOutputStream(bytes).use { out ->
        fun part(snapshot: Snapshot) =
          snapshot.bytes.toByteArray().let { out.writeInt(it.size); out.write(it) }
        part(workflow.snapshotState(state))
        out.writeInt(children.size)
        children.forEach { (id, child) ->
          out.writeUTF(id.first.java.name)
          out.writeUTF(id.second)
          part(child.snapshot())
        }
      }
      return Snapshot(bytes.toByteArray())
    }

    fun stop() {
      live = false
      children.values.forEach { it.stop() }
      workers.forEach { it.stop() }
    }

    fun apply(action: WorkflowAction<S, O>) {
      val mutator = WorkflowAction.Mutator(state)
      val output = with(action) { mutator.apply() }
      state = mutator.state
      output?.let(emit)
    }

    override fun <A : WorkflowAction<S, O>> makeActionSink() =
      Sink<A> { action -> enqueue { if (live) apply(action) } }

    override fun <CP, CO : Any, CR> renderChild(
      child: Workflow<CP, CO, CR>,
      props: CP,
      key: String,
      handler: (CO) -> WorkflowAction<S, O>
    ): CR {
      val id = child::class to key
      val restored = saved.remove(child::class.java.name to key)
      @Suppress("UNCHECKED_CAST")
      val node = (oldChildren.remove(id)
          ?: Node(child.asStatefulWorkflow(), props, restored) {}) as Node<CP, *, CO, CR>
      node.emit = { apply(handler(it)) }
      children[id] = node
      return node.render(props)
    }

    override fun <T> runningWorker(
      worker: Worker<T>,
      key: String,
      handler: (T) -> WorkflowAction<S, O>
    ) {
      val running = oldWorkers.firstOrNull { it.key == key && it.worker.doesSameWorkAs(worker) }
      oldWorkers.remove(running)
      val slot = running ?: WorkerSlot(worker, key)
      slot.worker = worker
      @Suppress("UNCHECKED_CAST")
      slot.handler = { apply(handler(it as T)) }
      workers += slot
      if (running == null) {
        slot.job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
          worker.run().collect { value -> enqueue { if (slot.live) slot.handler(value) } }
        }
      }
    }
  }
}
