package com.squareup.crm.groups.edit

import shadow.com.squareup.workflow.legacy.V2Screen

/** Handed in by the app: the screen that makes or edits a group. */
interface EditGroupRendering : V2Screen
