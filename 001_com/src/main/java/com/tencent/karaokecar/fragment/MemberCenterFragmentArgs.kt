/*
 * Carries the one required navigation argument, userInfo, to and from a Bundle or a
 * SavedStateHandle under the key "userInfo". Writing checks at run time which interface UserInfo's
 * class implements and stores it as Parcelable or Serializable. Reading accepts either kind and
 * casts back. Reading throws IllegalArgumentException when the key is absent or holds null. Every
 * path throws UnsupportedOperationException when UserInfo implements neither interface.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.tencent.karaokecar.repository.bean.UserInfo
import java.io.Serializable

data class MemberCenterFragmentArgs(
  val userInfo: UserInfo
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UserInfo::class.java)) {
      result.putParcelable("userInfo", this.userInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserInfo::class.java)) {
      result.putSerializable("userInfo", this.userInfo as Serializable)
    } else {
      throw UnsupportedOperationException(UserInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same type checks and key, but writes into a SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UserInfo::class.java)) {
      result.set("userInfo", this.userInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserInfo::class.java)) {
      result.set("userInfo", this.userInfo as Serializable)
    } else {
      throw UnsupportedOperationException(UserInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MemberCenterFragmentArgs {
      // Sets this class's loader so that unparcelling can resolve the UserInfo class.
      bundle.classLoader = MemberCenterFragmentArgs::class.java.classLoader
      val __userInfo : UserInfo?
      if (bundle.containsKey("userInfo")) {
        if (Parcelable::class.java.isAssignableFrom(UserInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(UserInfo::class.java)) {
          // The stored object is cast back; a value of any other type under this key fails here
          // with ClassCastException.
          __userInfo = bundle.get("userInfo") as UserInfo?
        } else {
          throw UnsupportedOperationException(UserInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Catches a key that is present but mapped to null, for example one written with a null
        // value.
        if (__userInfo == null) {
          throw IllegalArgumentException("Argument \"userInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key is rejected, because the argument has no default value to fall back on.
        throw IllegalArgumentException("Required argument \"userInfo\" is missing and does not have an android:defaultValue")
      }
      return MemberCenterFragmentArgs(__userInfo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MemberCenterFragmentArgs {
      val __userInfo : UserInfo?
      if (savedStateHandle.contains("userInfo")) {
        if (Parcelable::class.java.isAssignableFrom(UserInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(UserInfo::class.java)) {
          // The get result is typed UserInfo? by inference from the declared variable, so no
          // explicit cast is written.
          __userInfo = savedStateHandle["userInfo"]
        } else {
          throw UnsupportedOperationException(UserInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userInfo == null) {
          throw IllegalArgumentException("Argument \"userInfo\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userInfo\" is missing and does not have an android:defaultValue")
      }
      return MemberCenterFragmentArgs(__userInfo)
    }
  }
}
