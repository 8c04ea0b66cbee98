/*
 * Supplies build details to PosBuild by reading string resources from the application context and
 * a version code from BuildConfig.
 */
package com.squareup.android.util

import android.app.Application
import com.squareup.android.util.impl.BuildConfig
import com.squareup.sdk.reader.api.R
import com.squareup.util.PosBuild
import javax.inject.Inject

class RealPosBuild @Inject constructor(
  context: Application,
) : PosBuild {
  override val registerVersionCode: Int
    get() = registerVersionCodeOrNull()!!
  /**
   * Resource strings are read once, when the object is built.
   */
  override val gitSha = context.getString(R.string.git_sha)
  override val sdkSuffix = context.getString(R.string.sdk_suffix)

  // Nullable version code; [registerVersionCode] throws when it was not set.
  fun registerVersionCodeOrNull(): Int? =
    BuildConfig.REGISTER_VERSION_CODE

  override val rikerVersion: String = context.getString(R.string.riker_version)

  /**
   * The version name is a fixed prefix followed by a suffix read from resources.
   */
  override val registerVersionName =
    "5.30${context.getString(R.string.version_name_suffix)}"
}
