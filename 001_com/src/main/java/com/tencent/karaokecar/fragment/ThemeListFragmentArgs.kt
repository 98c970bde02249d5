/*
 * Moves the single classList argument of the theme list page between a typed object and a Bundle
 * or SavedStateHandle. Each direction checks at runtime whether ItemClassList implements
 * Parcelable or Serializable and picks the matching storage call, throwing
 * UnsupportedOperationException if it implements neither. On reading, the classList key must be
 * present, but its value may be null. A caller with no category must therefore still put the key
 * with a null value.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.tencent.karaokecar.repository.bean.ItemClassList
import java.io.Serializable

data class ThemeListFragmentArgs(
  val classList: ItemClassList?
) : NavArgs {
  /**
   * Parcelable is checked first, so a type implementing both is stored as Parcelable; a null
   * classList is stored as a null value under the key.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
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

  /**
   * Makes the same Parcelable-or-Serializable choice as toBundle, but writes into a new
   * SavedStateHandle.
   */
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
    fun fromBundle(bundle: Bundle): ThemeListFragmentArgs {
      // Gives the bundle this class's loader so it can unparcel the app's ItemClassList type.
      bundle.setClassLoader(ThemeListFragmentArgs::class.java.classLoader)
      val __classList : ItemClassList?
      if (bundle.containsKey("classList")) {
        if (Parcelable::class.java.isAssignableFrom(ItemClassList::class.java) ||
            Serializable::class.java.isAssignableFrom(ItemClassList::class.java)) {
          // The cast to ItemClassList? accepts a stored null and throws ClassCastException if the
          // key holds a value of another type.
          __classList = bundle.get("classList") as ItemClassList?
        } else {
          throw UnsupportedOperationException(ItemClassList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Only a missing key lands here; a key that holds null yields args with a null classList.
        throw IllegalArgumentException("Required argument \"classList\" is missing and does not have an android:defaultValue")
      }
      return ThemeListFragmentArgs(__classList)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ThemeListFragmentArgs {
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
      return ThemeListFragmentArgs(__classList)
    }
  }
}
