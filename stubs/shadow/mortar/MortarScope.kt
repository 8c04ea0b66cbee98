// Stand-in for mortar's MortarScope: registers Scoped objects and lets each exit when destroyed.
package shadow.mortar

class MortarScope {
  private val registered = mutableListOf<Scoped>()

  fun register(scoped: Scoped) {
    registered += scoped
    scoped.onEnterScope(this)
  }

  fun destroy() {
    registered.toList().also { registered.clear() }.forEach { it.onExitScope() }
  }
}
