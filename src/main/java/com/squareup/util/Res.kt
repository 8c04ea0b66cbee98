/*
 * Declares resource lookups as an interface and supplies RealRes, which answers each one from a
 * single wrapped Resources instance. Most methods forward straight to the matching Resources call,
 * while colors, color state lists and drawables go through ResourcesCompat with no theme. Nullable
 * compat results are passed through requireNotNull, so those lookups either return a value or
 * throw IllegalArgumentException.
 */
package com.squareup.util

import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.BoolRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.squareup.phrase.Phrase

/**
 * An interface for simple access to project resources.
 */
interface Res {

    val resources: Resources

    val assets: AssetManager

    fun phrase(@StringRes patternResourceId: Int): Phrase

    fun getString(@StringRes id: Int): String

    fun getText(@StringRes id: Int): CharSequence

    @ColorInt
    fun getColor(@ColorRes id: Int): Int

    fun getColorStateList(@ColorRes id: Int): ColorStateList

    fun getBoolean(@BoolRes id: Int): Boolean

    fun getDimension(@DimenRes id: Int): Float

    fun getDimensionPixelSize(@DimenRes id: Int): Int

    fun getStringArray(@ArrayRes id: Int): Array<String>

    fun getInteger(@IntegerRes id: Int): Int

    fun getDrawable(@DrawableRes id: Int): Drawable

    class RealRes(override val resources: Resources) : Res {

        /**
         * Read once at construction, so assets always belongs to the same Resources that was
         * passed in.
         */
        override val assets: AssetManager = resources.assets

        override fun phrase(@StringRes patternResourceId: Int): Phrase =
            Phrase.from(resources, patternResourceId)

        override fun getString(@StringRes id: Int): String = resources.getString(id)

        override fun getText(@StringRes id: Int): CharSequence = resources.getText(id)

        @ColorInt
        override fun getColor(@ColorRes id: Int): Int = ResourcesCompat.getColor(resources, id, null)

        /**
         * requireNotNull turns a null result from ResourcesCompat into IllegalArgumentException,
         * so callers get a non-null ColorStateList or an exception.
         */
        override fun getColorStateList(@ColorRes id: Int): ColorStateList =
            requireNotNull(ResourcesCompat.getColorStateList(resources, id, null))

        override fun getBoolean(@BoolRes id: Int): Boolean = resources.getBoolean(id)

        override fun getDimension(@DimenRes id: Int): Float = resources.getDimension(id)

        override fun getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

        override fun getStringArray(@ArrayRes id: Int): Array<String> = resources.getStringArray(id)

        override fun getInteger(@IntegerRes id: Int): Int = resources.getInteger(id)

        /**
         * Uses the same null theme and requireNotNull handling as getColorStateList, so a null
         * drawable throws instead of being returned.
         */
        override fun getDrawable(@DrawableRes id: Int): Drawable =
            requireNotNull(ResourcesCompat.getDrawable(resources, id, null))
    }
}
