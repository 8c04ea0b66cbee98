// Stand-in for the maker's shaded Timber logger: formats the message and hands it on to android.util.Log.
package shadow.timber.log

import android.util.Log

object Timber {
  private const val TAG = "Timber"

  @JvmStatic fun d(message: String, vararg args: Any?) {
    Log.d(TAG, if (args.isEmpty()) message else message.format(*args))
  }
}
