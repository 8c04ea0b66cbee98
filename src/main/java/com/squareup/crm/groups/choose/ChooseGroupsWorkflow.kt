package com.squareup.crm.groups.choose

import com.squareup.protos.client.rolodex.Group
import shadow.com.squareup.workflow.Workflow
import shadow.com.squareup.workflow.legacy.V2Screen

/** [currentGroups] holds the group_token of each group already chosen. */
data class ChooseGroupsProps(
  val allGroups: List<Group>,
  val currentGroups: Set<String>
)

data class ChooseGroupsOutput(val selectedGroups: List<Group>)

/** Handed in by the app: the screen of the group chooser. */
interface ChooseGroupsRendering : V2Screen

/**
 * Handed in by the app: picks a contact's groups. Renders a [ChooseGroupsRendering], or an
 * EditGroupRendering while a new group is made.
 */
interface ChooseGroupsWorkflow : Workflow<ChooseGroupsProps, ChooseGroupsOutput, V2Screen>
