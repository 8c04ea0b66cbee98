/*
 * Receives a view's width and height when Views.waitForMeasure calls it.
 */
package com.squareup.util

import android.view.View

interface OnMeasuredCallback {
  fun onMeasured(view: View, width: Int, height: Int)
}
