package com.squareup.container

import shadow.com.squareup.workflow.legacy.Screen

/** A key for a screen the container shows. */
abstract class ContainerTreeKey

/** The key of a screen that a workflow renders. */
open class WorkflowTreeKey(val screenKey: Screen.Key) : ContainerTreeKey()
