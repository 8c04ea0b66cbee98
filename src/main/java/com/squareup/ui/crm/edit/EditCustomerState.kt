/*
 * Parcelable states of the customer editor. Every state holds the full attribute list, and each
 * variant adds what it needs: an enum attribute being edited, or a groups attribute plus, once
 * present, all groups.
 */
package com.squareup.ui.crm.edit

import android.os.Parcelable
import com.squareup.crm.model.ContactAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute.CustomEnumAttribute
import com.squareup.crm.model.ContactAttribute.GroupsAttribute
import com.squareup.protos.client.rolodex.Group
import kotlinx.android.parcel.Parcelize

sealed class EditCustomerState : Parcelable {
  abstract val data: List<ContactAttribute>

  /**
   * Only the attribute list, with no attribute selected.
   */
  @Parcelize data class ShowingList(
    override val data: List<ContactAttribute>
  ) : EditCustomerState()

  @Parcelize data class EditingEnum(
    override val data: List<ContactAttribute>,
    val selectedEnum: CustomEnumAttribute,
  ) : EditCustomerState()

  /**
   * Unlike EditingGroups, this carries no list of all groups, only the attribute.
   */
  @Parcelize data class LoadingGroups(
    override val data: List<ContactAttribute>,
    val attribute: GroupsAttribute
  ) : EditCustomerState()

  @Parcelize data class EditingGroups(
    override val data: List<ContactAttribute>,
    val attribute: GroupsAttribute,
    val allGroups: List<Group>
  ) : EditCustomerState()
}
