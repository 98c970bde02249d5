/*
 * Builds the navigation directions that lead away from the home screen, each pairing a destination
 * action id with the arguments that destination receives. Callers reach every direction only
 * through the companion's factory methods, because the outer constructor and all four
 * argument-carrying classes are private. Routes without parameters reuse ActionOnlyNavDirections.
 * Routes with parameters pack them into a fresh Bundle under fixed string keys each time arguments
 * is read. A NavController then reads actionId and arguments together to perform the move.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tencent.karaokecar.R
import com.tencent.karaokecar.repository.bean.ItemClassList
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.UserInfo
import java.io.Serializable

/**
 * The private constructor keeps the class a pure namespace, so only the companion's functions can
 * be called.
 */
class HomeFragmentDirections private constructor() {
  /**
   * Carries one non-null MultiPlayList to the theme detail destination under the key
   * "multiPlayType".
   */
  private class ThemeDetailAction(
    public val multiPlayType: MultiPlayList
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_themeDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This type check runs on every read of arguments. Parcelable wins when the class
        // implements both interfaces, and Serializable is the fallback. A class with neither makes
        // reading arguments throw instead of returning a Bundle.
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

    /**
     * Two instances are equal only when they are the same action class and hold the very same
     * MultiPlayList object, so copies with equal values still compare as different.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ThemeDetailAction

      // Compared by reference
      if (multiPlayType !== other.multiPlayType) return false

      return true
    }

    public override fun hashCode(): Int {
      return multiPlayType.hashCode()
    }

    public override fun toString(): String =
        "ActionHomeFragmentToThemeDetailFragment(multiPlayType=$multiPlayType)"
  }

  /**
   * The list argument is nullable, so a null classList is stored as a null entry under "classList"
   * and the destination must accept null.
   */
  private class ThemeListAction(
    public val classList: ItemClassList?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_themeListFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ItemClassList::class.java)) {
          // Casting to the nullable type lets a null list pass through instead of failing the
          // cast.
          result.putParcelable("classList", this.classList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemClassList::class.java)) {
          result.putSerializable("classList", this.classList as Serializable?)
        } else {
          throw UnsupportedOperationException(ItemClassList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ThemeListAction

      // Unlike the theme detail action, this compares the lists by value with equals, and two null
      // lists count as equal.
      if (classList != other.classList) return false

      return true
    }

    public override fun hashCode(): Int {
      // A null list hashes to 0, which stays consistent with the null-safe equality above.
      return classList?.hashCode() ?: 0
    }

    public override fun toString(): String =
        "ActionHomeFragmentToThemeListFragment(classList=$classList)"
  }

  /**
   * Carries the non-null UserInfo to the member center under the key "userInfo", using value
   * equality on that object.
   */
  private class MemberCenterAction(
    public val userInfo: UserInfo
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_memberCenterFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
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

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as MemberCenterAction

      if (userInfo != other.userInfo) return false

      return true
    }

    public override fun hashCode(): Int {
      return userInfo.hashCode()
    }

    public override fun toString(): String =
        "ActionHomeFragmentToMemberCenterFragment(userInfo=$userInfo)"
  }

  /**
   * As a data class, its equals, hashCode and toString are derived from the three strings only.
   * actionId is declared in the body, so it plays no part in them.
   */
  private data class ActionHomeFragmentToSingerDetailFragment(
    public val singerID: String,
    public val singerCover: String,
    public val singerName: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_singerDetailFragment

    /**
     * All three strings go in as plain string entries with no type check, so reading arguments
     * here cannot throw. The keys must match the names the singer detail destination reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("singerID", this.singerID)
        result.putString("singerCover", this.singerCover)
        result.putString("singerName", this.singerName)
        return result
      }
  }

  /**
   * Each factory returns the NavDirections interface, which hides the private class behind each
   * route.
   */
  public companion object {
    /**
     * These routes carry no arguments, so ActionOnlyNavDirections supplies just the action id and
     * an empty argument Bundle.
     */
    public fun actionHomeFragmentToSearchRecommendFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_searchRecommendFragment)

    public fun actionHomeFragmentToSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment)

    public fun actionHomeFragmentToRecommendTopicFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_recommendTopicFragment)

    public fun actionHomeFragmentToProductListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_productListFragment)

    public fun actionHomeFragmentToRecommendSongFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_recommendSongFragment)

    public fun actionHomeFragmentToSingerSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_singerSelectionFragment)

    public fun actionHomeFragmentToSplashFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_splashFragment)

    public fun actionHomeFragmentToThemeDetailFragment(multiPlayType: MultiPlayList):
        NavDirections = ThemeDetailAction(multiPlayType)

    public fun actionHomeFragmentToThemeListFragment(classList: ItemClassList?): NavDirections =
        ThemeListAction(classList)

    public fun actionHomeFragmentToMemberCenterFragment(userInfo: UserInfo): NavDirections =
        MemberCenterAction(userInfo)

    /**
     * The three strings are passed by position, so swapping cover and name at the call site still
     * compiles but sends each value under the wrong key.
     */
    public fun actionHomeFragmentToSingerDetailFragment(
      singerID: String,
      singerCover: String,
      singerName: String
    ): NavDirections = ActionHomeFragmentToSingerDetailFragment(singerID, singerCover, singerName)
  }
}
