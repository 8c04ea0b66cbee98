package com.squareup.accessibility.pin

import com.squareup.container.PosLayering
import shadow.com.squareup.workflow.Workflow
import shadow.com.squareup.workflow.legacy.Screen

/** Teaches accessible PIN entry; outputs when the buyer is done. The app hands it in. */
interface AccessiblePinTutorialWorkflow : Workflow<Unit, Unit, Map<PosLayering, Screen<*, *>>>
