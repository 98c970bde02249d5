/*
 * Builds the navigation action from the theme list screen to the theme detail screen. It packs a
 * play-list type and an optional music item into the Bundle that the destination reads. Callers
 * use the companion factory, because the outer constructor and the action class are both private.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tencent.karaokecar.R
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.QMusicBean
import java.io.Serializable

public class ThemeListFragmentE245Directions private constructor() {
  /**
   * As a data class, two actions with equal arguments compare equal.
   */
  private data class ActionThemeListFragmentE245ToThemeDetailFragmentE245(
    private val multiPlayType: MultiPlayList,
    private val qMusicBean: QMusicBean?
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_themeListFragmentE245_to_themeDetailFragmentE245

    /**
     * The Bundle is rebuilt on each read, using the keys multiPlayType and qMusicBean. For each
     * type, the Parcelable check is tried before Serializable.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
            // multiPlayType is non-null, so it is cast without the nullable marker, while
            // qMusicBean below may be stored as null.
            result.putParcelable("multiPlayType", this.multiPlayType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
            result.putSerializable("multiPlayType", this.multiPlayType as Serializable)
        } else {
            throw UnsupportedOperationException(MultiPlayList::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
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
  }

  public companion object {
    /**
     * The factory returns the NavDirections interface, which keeps the private action type hidden
     * from callers.
     */
    public fun actionThemeListFragmentE245ToThemeDetailFragmentE245(multiPlayType: MultiPlayList,
        qMusicBean: QMusicBean?): NavDirections =
        ActionThemeListFragmentE245ToThemeDetailFragmentE245(multiPlayType, qMusicBean)
  }
}
