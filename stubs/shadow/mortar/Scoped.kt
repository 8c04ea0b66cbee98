// Stand-in for mortar's Scoped: an object told when it enters and leaves a MortarScope.
package shadow.mortar

interface Scoped {
  fun onEnterScope(scope: MortarScope)

  fun onExitScope()
}
