/*
 * Builds the navigation action from the theme list page to the theme detail page, carrying one
 * MultiPlayList under the key multiPlayType. The private constructor leaves the companion factory
 * as the only way to get the action. The arguments Bundle is rebuilt on each read, and Parcelable
 * or Serializable storage is chosen at runtime.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tencent.karaokecar.R
import com.tencent.karaokecar.repository.bean.MultiPlayList
import java.io.Serializable

class ThemeListFragmentDirections private constructor() {
  private data class ActionThemeListFragmentToThemeDetailFragment(
    private val multiPlayType: MultiPlayList
  ) : NavDirections {
    override val actionId: Int = R.id.action_themeListFragment_to_themeDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
          // multiPlayType cannot be null, so the cast is to a non-null Parcelable; Parcelable wins
          // when both interfaces apply.
          result.putParcelable("multiPlayType", this.multiPlayType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
          result.putSerializable("multiPlayType", this.multiPlayType as Serializable)
        } else {
          throw UnsupportedOperationException(MultiPlayList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionThemeListFragmentToThemeDetailFragment(multiPlayType: MultiPlayList): NavDirections =
        ActionThemeListFragmentToThemeDetailFragment(multiPlayType)
  }
}
