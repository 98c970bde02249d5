/*
 * Holds the one required MultiPlayList argument for a navigation destination, and converts it to
 * and from a Bundle or a SavedStateHandle under the key "multiPlayType". The to-methods pick the
 * storage call at runtime. They check whether MultiPlayList implements Parcelable, then
 * Serializable, and throw UnsupportedOperationException if it is neither. The from-methods read
 * back the same key, so a value written by toBundle or toSavedStateHandle comes back as an equal
 * instance. A missing key or a stored null makes them throw IllegalArgumentException.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.tencent.karaokecar.repository.bean.MultiPlayList
import java.io.Serializable

data class ThemeDetailFragmentArgs(
  val multiPlayType: MultiPlayList,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is stored with
    // putParcelable. The cast below can only be reached after this check has proved the type
    // relation.
    if (Parcelable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
      result.putParcelable("multiPlayType", this.multiPlayType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
      result.putSerializable("multiPlayType", this.multiPlayType as Serializable)
    } else {
      throw UnsupportedOperationException(MultiPlayList::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
      result.set("multiPlayType", this.multiPlayType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
      result.set("multiPlayType", this.multiPlayType as Serializable)
    } else {
      throw UnsupportedOperationException(MultiPlayList::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ThemeDetailFragmentArgs {
      // The class loader is set before any read so that the Bundle can rebuild the MultiPlayList
      // object from its stored form. Reading a custom class without it may fail to find the class.
      bundle.setClassLoader(ThemeDetailFragmentArgs::class.java.classLoader)
      val __multiPlayType : MultiPlayList?
      if (bundle.containsKey("multiPlayType")) {
        if (Parcelable::class.java.isAssignableFrom(MultiPlayList::class.java) ||
            Serializable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
          // The cast is to a nullable type, so a stored null gets through here and is rejected by
          // the explicit check below. A missing key and a null value therefore give different
          // error messages.
          __multiPlayType = bundle.get("multiPlayType") as MultiPlayList?
        } else {
          throw UnsupportedOperationException(MultiPlayList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__multiPlayType == null) {
          throw IllegalArgumentException("Argument \"multiPlayType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"multiPlayType\" is missing and does not have an android:defaultValue")
      }
      return ThemeDetailFragmentArgs(__multiPlayType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ThemeDetailFragmentArgs {
      val __multiPlayType : MultiPlayList?
      if (savedStateHandle.contains("multiPlayType")) {
        if (Parcelable::class.java.isAssignableFrom(MultiPlayList::class.java) ||
            Serializable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
          __multiPlayType = savedStateHandle.get<MultiPlayList?>("multiPlayType")
        } else {
          throw UnsupportedOperationException(MultiPlayList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__multiPlayType == null) {
          throw IllegalArgumentException("Argument \"multiPlayType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"multiPlayType\" is missing and does not have an android:defaultValue")
      }
      return ThemeDetailFragmentArgs(__multiPlayType)
    }
  }
}
