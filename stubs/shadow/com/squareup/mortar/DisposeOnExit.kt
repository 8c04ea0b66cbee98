// Stand-in for the maker's mortar Rx helper: disposes a subscription when its scope is destroyed.
package shadow.com.squareup.mortar

import io.reactivex.disposables.Disposable
import shadow.mortar.MortarScope
import shadow.mortar.Scoped

fun Disposable.disposeOnExit(scope: MortarScope) =
  scope.register(object : Scoped {
    override fun onEnterScope(scope: MortarScope) = Unit

    override fun onExitScope() = dispose()
  })
