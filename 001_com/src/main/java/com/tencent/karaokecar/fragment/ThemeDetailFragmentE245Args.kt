/*
 * Holds two navigation arguments, a non-null MultiPlayList and a QMusicBean that may be null. It
 * converts them to and from a Bundle or a SavedStateHandle under the keys "multiPlayType" and
 * "qMusicBean". For each value, the storage call is chosen by a runtime check of whether its class
 * implements Parcelable, then Serializable, and UnsupportedOperationException is thrown when
 * neither holds. The from-methods read multiPlayType first, so a missing or null multiPlayType is
 * reported before any problem with qMusicBean. Both keys must be present when reading, even though
 * qMusicBean itself may be null.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.QMusicBean
import java.io.Serializable

/**
 * As a data class, equals and hashCode compare both fields. Two instances with the same
 * multiPlayType but different qMusicBean values are therefore unequal.
 */
data class ThemeDetailFragmentE245Args(
  val multiPlayType: MultiPlayList,
  val qMusicBean: QMusicBean?,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
      result.putParcelable("multiPlayType", this.multiPlayType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
      result.putSerializable("multiPlayType", this.multiPlayType as Serializable)
    } else {
      throw UnsupportedOperationException(MultiPlayList::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The nullable cast lets a null qMusicBean be written, so the key is stored even when the
    // value is null. fromBundle depends on this, because it demands the key be present.
    if (Parcelable::class.java.isAssignableFrom(QMusicBean::class.java)) {
      result.putParcelable("qMusicBean", this.qMusicBean as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(QMusicBean::class.java)) {
      result.putSerializable("qMusicBean", this.qMusicBean as Serializable?)
    } else {
      throw UnsupportedOperationException(QMusicBean::class.java.name +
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
    if (Parcelable::class.java.isAssignableFrom(QMusicBean::class.java)) {
      // A null value is still set under the key, which keeps the key present for the contains
      // check in fromSavedStateHandle.
      result.set("qMusicBean", this.qMusicBean as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(QMusicBean::class.java)) {
      result.set("qMusicBean", this.qMusicBean as Serializable?)
    } else {
      throw UnsupportedOperationException(QMusicBean::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ThemeDetailFragmentE245Args {
      // The class loader is set first so that both custom objects can be rebuilt from the Bundle's
      // stored form.
      bundle.setClassLoader(ThemeDetailFragmentE245Args::class.java.classLoader)
      val __multiPlayType : MultiPlayList?
      if (bundle.containsKey("multiPlayType")) {
        if (Parcelable::class.java.isAssignableFrom(MultiPlayList::class.java) ||
            Serializable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
          // The nullable cast lets a stored null reach the explicit check below, which turns it
          // into an IllegalArgumentException.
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
      val __qMusicBean : QMusicBean?
      if (bundle.containsKey("qMusicBean")) {
        if (Parcelable::class.java.isAssignableFrom(QMusicBean::class.java) ||
            Serializable::class.java.isAssignableFrom(QMusicBean::class.java)) {
          // No null check follows here, unlike for multiPlayType, so a stored null becomes a null
          // qMusicBean field.
          __qMusicBean = bundle.get("qMusicBean") as QMusicBean?
        } else {
          throw UnsupportedOperationException(QMusicBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // The key is required even though null is an acceptable value. For example, a Bundle
        // holding only multiPlayType fails here, while one with qMusicBean explicitly set to null
        // yields args whose qMusicBean is null.
        throw IllegalArgumentException("Required argument \"qMusicBean\" is missing and does not have an android:defaultValue")
      }
      return ThemeDetailFragmentE245Args(__multiPlayType, __qMusicBean)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ThemeDetailFragmentE245Args {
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
      val __qMusicBean : QMusicBean?
      if (savedStateHandle.contains("qMusicBean")) {
        if (Parcelable::class.java.isAssignableFrom(QMusicBean::class.java) ||
            Serializable::class.java.isAssignableFrom(QMusicBean::class.java)) {
          // Same rules as in fromBundle: the key must exist, but a null value is accepted and kept
          // as null.
          __qMusicBean = savedStateHandle.get<QMusicBean?>("qMusicBean")
        } else {
          throw UnsupportedOperationException(QMusicBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"qMusicBean\" is missing and does not have an android:defaultValue")
      }
      // Reaching this point means multiPlayType is non-null, so the smart cast lets it be passed
      // to the non-null constructor parameter.
      return ThemeDetailFragmentE245Args(__multiPlayType, __qMusicBean)
    }
  }
}
