/*
 * Carries the single classList navigation argument for the theme list screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "classList", so writers and readers must
 * agree on that key. Each conversion first checks at runtime whether ItemClassList is Parcelable
 * or Serializable and picks the matching storage call. If the type is neither, it throws
 * UnsupportedOperationException.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.tencent.karaokecar.repository.bean.ItemClassList
import java.io.Serializable

/**
 * classList may be null, and a null value is stored under the key, which is different from the key
 * being absent.
 */
data class ThemeListFragmentE245Args(
    val classList: ItemClassList?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check runs first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ItemClassList::class.java)) {
            result.putParcelable("classList", this.classList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemClassList::class.java)) {
            result.putSerializable("classList", this.classList as Serializable?)
        } else {
            throw UnsupportedOperationException(ItemClassList::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ItemClassList::class.java)) {
            result.set("classList", this.classList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemClassList::class.java)) {
            result.set("classList", this.classList as Serializable?)
        } else {
            throw UnsupportedOperationException(ItemClassList::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThemeListFragmentE245Args {
            // Setting the class loader before reading lets the Bundle unparcel ItemClassList with
            // this module's classes.
            bundle.classLoader = ThemeListFragmentE245Args::class.java.classLoader
            val __classList : ItemClassList?
            if (bundle.containsKey("classList")) {
                if (Parcelable::class.java.isAssignableFrom(ItemClassList::class.java) ||
                    Serializable::class.java.isAssignableFrom(ItemClassList::class.java)) {
                    // Bundle.get returns the stored object untyped, and the nullable cast lets a
                    // stored null come back as null.
                    __classList = bundle.get("classList") as ItemClassList?
                } else {
                    throw UnsupportedOperationException(ItemClassList::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classList\" is missing and does not have an android:defaultValue")
            }
            return ThemeListFragmentE245Args(__classList)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ThemeListFragmentE245Args {
            val __classList : ItemClassList?
            if (savedStateHandle.contains("classList")) {
                if (Parcelable::class.java.isAssignableFrom(ItemClassList::class.java) ||
                    Serializable::class.java.isAssignableFrom(ItemClassList::class.java)) {
                    __classList = savedStateHandle.get<ItemClassList?>("classList")
                } else {
                    throw UnsupportedOperationException(ItemClassList::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classList\" is missing and does not have an android:defaultValue")
            }
            return ThemeListFragmentE245Args(__classList)
        }
    }
}
