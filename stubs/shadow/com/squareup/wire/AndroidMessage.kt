// Stand-in for the maker's shaded wire runtime: a message that parcels as its encoded bytes.
package shadow.com.squareup.wire

import android.os.Parcel
import android.os.Parcelable
import shadow.okio.ByteString

abstract class AndroidMessage<M : Message<M, B>, B : Message.Builder<M, B>> protected constructor(
  adapter: ProtoAdapter<M>,
  unknownFields: ByteString
) : Message<M, B>(adapter, unknownFields), Parcelable {
  @Suppress("UNCHECKED_CAST")
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeByteArray(adapter.encode(this as M))

  override fun describeContents(): Int = 0

  companion object {
    @JvmStatic fun <E> newCreator(adapter: ProtoAdapter<E>): Parcelable.Creator<E> =
      object : Parcelable.Creator<E> {
        override fun createFromParcel(input: Parcel): E = adapter.decode(input.createByteArray()!!)

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<E?> =
          java.lang.reflect.Array.newInstance(adapter.type!!.java, size) as Array<E?>
      }
  }
}
