// Stand-in for androidx.core's ResourcesCompat (served only as an Android archive): hands on to Resources.
package androidx.core.content.res

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable

object ResourcesCompat {
  @JvmStatic fun getColor(res: Resources, id: Int, theme: Resources.Theme?): Int = res.getColor(id, theme)

  @JvmStatic fun getColorStateList(res: Resources, id: Int, theme: Resources.Theme?): ColorStateList? =
    res.getColorStateList(id, theme)

  @JvmStatic fun getDrawable(res: Resources, id: Int, theme: Resources.Theme?): Drawable? =
    res.getDrawable(id, theme)
}
