package com.squareup.container

import android.os.Parcel
import android.os.Parcelable
import shadow.com.squareup.workflow.MainAndModal
import shadow.com.squareup.workflow.Snapshot
import shadow.com.squareup.workflow.legacy.Screen

/** The layers a container stacks screens in, bottom first. */
enum class PosLayering {
  CARD_OVER_SHEET,
  DIALOG,
}

fun Screen<*, *>.toPosLayer(layer: PosLayering): Map<PosLayering, Screen<*, *>> = mapOf(layer to this)

fun Map<MainAndModal, Screen<*, *>>.toPosScreen(
  mainLayer: PosLayering,
  modalLayer: PosLayering
): Map<PosLayering, Screen<*, *>> =
  mapKeys { (layer, _) -> if (layer == MainAndModal.MAIN) mainLayer else modalLayer }

/** The parcel bytes of this, read back with Parcel.unmarshall and readParcelable. */
fun Parcelable.toSnapshot(): Snapshot {
  val parcel = Parcel.obtain()
  parcel.writeParcelable(this, 0)
  val bytes = parcel.marshall()
  parcel.recycle()
  return Snapshot(bytes)
}
