package com.squareup.ui.crm.edit

import com.squareup.container.PosLayering
import shadow.com.squareup.workflow.Workflow
import shadow.com.squareup.workflow.legacy.Screen

/** Loads the merchant's attribute schema, then edits a contact in the layers it renders. */
interface EditCustomerRootWorkflow :
    Workflow<EditCustomerRootProps, EditCustomerOutput, Map<PosLayering, Screen<*, *>>>
