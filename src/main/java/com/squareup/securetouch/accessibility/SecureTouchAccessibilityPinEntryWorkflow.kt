package com.squareup.securetouch.accessibility

import com.squareup.container.PosLayering
import com.squareup.securetouch.SecureTouchResult
import shadow.com.squareup.workflow.Workflow
import shadow.com.squareup.workflow.legacy.Screen

/** The accessible PIN pad that the reader drives; the app hands in its implementation. */
interface SecureTouchAccessibilityPinEntryWorkflow :
    Workflow<SecureTouchAccessibilityInput, SecureTouchResult, Map<PosLayering, Screen<*, *>>>
