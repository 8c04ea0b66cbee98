/*
 * Screen data: a title and a callback that handles cancel.
 */
package com.squareup.status

import shadow.com.squareup.workflow.legacy.V2Screen

data class StatusScreen(
  val title: String,
  val onCancel: () -> Unit
) : V2Screen
