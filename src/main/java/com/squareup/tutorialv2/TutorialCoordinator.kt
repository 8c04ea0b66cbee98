package com.squareup.tutorialv2

import android.view.View
import shadow.com.squareup.coordinators.Coordinator

/**
 * Shows tutorial states in the view it is attached to, or next to anchors found under the root view.
 */
abstract class TutorialCoordinator : Coordinator() {
  abstract fun setRootView(rootView: View)
}
