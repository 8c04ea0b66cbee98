/*
 * A parcelable customer group with token and display name; the group type defaults to
 * MANUAL_GROUP.
 */
package com.squareup.protos.client.rolodex

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize data class Group(
  val group_token: String,
  val display_name: String,
  val group_type: GroupType = GroupType.MANUAL_GROUP
) : Parcelable

enum class GroupType { MANUAL_GROUP, AUDIENCE_GROUP }
