/*
 * Builds the navigation requests that leave the home screen, for use with the Jetpack Navigation
 * component. Each companion factory returns a NavDirections that pairs an R.id action with an
 * argument Bundle. Actions without data use ActionOnlyNavDirections. Actions that carry data use a
 * private class that holds the values and packs them into a Bundle under fixed string keys, and
 * the receiving destination must read those same keys. Those classes define equals and hashCode
 * over their held values, so two requests for the same action with equal arguments compare equal.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tencent.karaokecar.R
import com.tencent.karaokecar.repository.bean.Category
import com.tencent.karaokecar.repository.bean.ItemClassList
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.QMusicBean
import java.io.Serializable

/**
 * The private constructor means no instance is ever made, and callers reach everything through the
 * companion factories.
 */
class HomeFragmentE245Directions private constructor() {
  companion object {
    /**
     * This action carries no arguments, so the destination gets no extras from this call.
     */
    fun actionHomeFragmentE245ToProductListFragmentE245(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragmentE245_to_productListFragmentE245)

    /**
     * All three strings are non-null by type. Each one is written to the bundle under a key
     * spelled exactly like its parameter name.
     */
    fun actionHomeFragmentE245ToSingerDetailFragmentE245(
      singerID: String,
      singerCover: String,
      singerName: String
    ): NavDirections = ActionHomeFragmentE245ToSingerDetailFragmentE245(singerID, singerCover,
        singerName)

    /**
     * multiPlayType is required, but qMusicBean may be null. In that case the key is still
     * written, holding a null value.
     */
    fun actionHomeFragmentE245ToThemeDetailFragmentE245(multiPlayType: MultiPlayList,
        qMusicBean: QMusicBean?): NavDirections =
        ActionHomeFragmentE245ToThemeDetailFragmentE245(multiPlayType, qMusicBean)

    fun actionHomeFragmentE245ToRecommendSongFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragmentE245_to_recommendSongFragment)

    fun actionHomeFragmentE245ToRecommendTopicFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragmentE245_to_recommendTopicFragment)

    fun actionHomeFragmentE245ToSplashFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragmentE245_to_splashFragment)

    fun actionHomeFragmentE245ToPriviNixRecordFragmentE245(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragmentE245_to_priviNixRecordFragmentE245)

    /**
     * A null classList is still written to the bundle, under the key "classList" with a null
     * value.
     */
    fun actionHomeFragmentE245ToThemeListFragmentE245(classList: ItemClassList?): NavDirections =
        ActionHomeFragmentE245ToThemeListFragmentE245(classList)

    fun actionHomeFragmentE245ToCollectionFragmentE245(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragmentE245_to_collectionFragmentE245)

    fun actionHomeFragmentE245ToSearchRecommendFragmentE245(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragmentE245_to_searchRecommendFragmentE245)

    /**
     * category is non-null by type, so its bundle entry always holds a value.
     */
    fun actionHomeFragmentE245ToCategoryListFragment(category: Category): NavDirections =
        ActionHomeFragmentE245ToCategoryListFragment(category)

    fun actionHomeFragmentE245ToQMusicFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragmentE245_to_qMusicFragment)

    fun actionHomeFragmentE245ToSettingFragmentE245(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragmentE245_to_settingFragmentE245)

    fun actionHomeFragmentE245ToSingerSelectionFragmentE245(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragmentE245_to_singerSelectionFragmentE245)
  }

  /**
   * Stores the three singer strings unchanged until arguments is read.
   */
  private class ActionHomeFragmentE245ToSingerDetailFragmentE245(
    private val singerID: String,
    private val singerCover: String,
    private val singerName: String
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_homeFragmentE245_to_singerDetailFragmentE245

    /**
     * A fresh Bundle is built on every read, so changes a caller makes to one returned bundle do
     * not show up in later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("singerID", this.singerID)
      result.putString("singerCover", this.singerCover)
      result.putString("singerName", this.singerName)
      return result
    }

    /**
     * Two directions are equal only when they are the same class and all three strings are equal
     * by value.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other !is
          ActionHomeFragmentE245ToSingerDetailFragmentE245) {
        return false
      }
      if (this.singerID != other.singerID) {
        return false
      }
      if (this.singerCover != other.singerCover) {
        return false
      }
      if (this.singerName != other.singerName) {
        return false
      }
      return true
    }

    /**
     * Combines the three string hashes with the multiplier 31, which keeps the result consistent
     * with equals. For example, if the hashes were 1, 2 and 3, the result is (31*1+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
      var result = this.singerID.hashCode()
      result = 31 * result + this.singerCover.hashCode()
      result = 31 * result + this.singerName.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentE245ToSingerDetailFragmentE245(singerID=${this.singerID}, singerCover=${this.singerCover}, singerName=${this.singerName})"
  }

  /**
   * Holds one required MultiPlayList and one optional QMusicBean for the theme detail screen.
   */
  private class ActionHomeFragmentE245ToThemeDetailFragmentE245(
    private val multiPlayType: MultiPlayList,
    private val qMusicBean: QMusicBean?
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_homeFragmentE245_to_themeDetailFragmentE245

    override val arguments: Bundle get() {
      val result = Bundle()
      // The check tests the declared class MultiPlayList, not the runtime object, so the same
      // branch is taken every time. Parcelable wins if the class implements both interfaces. If it
      // implements neither, the exception is thrown when arguments is read, not when the direction
      // is constructed.
      if (Parcelable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
        result.putParcelable("multiPlayType", this.multiPlayType as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
        result.putSerializable("multiPlayType", this.multiPlayType as Serializable)
      }
      else {
        throw UnsupportedOperationException(MultiPlayList::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The cast targets Parcelable?, so a null qMusicBean passes the cast and is stored as a null
      // value instead of failing.
      if (Parcelable::class.java.isAssignableFrom(QMusicBean::class.java)) {
        result.putParcelable("qMusicBean", this.qMusicBean as Parcelable?)
      }
      else if (Serializable::class.java.isAssignableFrom(QMusicBean::class.java)) {
        result.putSerializable("qMusicBean", this.qMusicBean as Serializable?)
      }
      else {
        throw UnsupportedOperationException(QMusicBean::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other !is ActionHomeFragmentE245ToThemeDetailFragmentE245) {
        return false
      }
      // Fields are compared with Kotlin ==, so this relies on equals in MultiPlayList and
      // QMusicBean. Two null beans count as equal.
      if (this.multiPlayType != other.multiPlayType) {
        return false
      }
      if (this.qMusicBean != other.qMusicBean) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = this.multiPlayType.hashCode()
      // A null qMusicBean contributes 0, so any two directions that are equal also hash alike.
      result = 31 * result + (qMusicBean?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionHomeFragmentE245ToThemeDetailFragmentE245(multiPlayType=${this.multiPlayType}, qMusicBean=${this.qMusicBean})"
  }

  /**
   * Holds an optional ItemClassList for the theme list screen.
   */
  private class ActionHomeFragmentE245ToThemeListFragmentE245(
    private val classList: ItemClassList?
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_homeFragmentE245_to_themeListFragmentE245

    override val arguments: Bundle get() {
      val result = Bundle()
      // Same type-based choice as above. The nullable cast lets a missing classList through as a
      // null entry.
      if (Parcelable::class.java.isAssignableFrom(ItemClassList::class.java)) {
        result.putParcelable("classList", this.classList as Parcelable?)
      }
      else if (Serializable::class.java.isAssignableFrom(ItemClassList::class.java)) {
        result.putSerializable("classList", this.classList as Serializable?)
      }
      else {
        throw UnsupportedOperationException(ItemClassList::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other !is ActionHomeFragmentE245ToThemeListFragmentE245) {
        return false
      }
      // Two null lists are equal here, which matches the hash of 0 they both produce.
      if (this.classList != other.classList) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // A null classList hashes to 0.
      return classList?.hashCode() ?: 0
    }

    override fun toString(): String =
        "ActionHomeFragmentE245ToThemeListFragmentE245(classList=${this.classList})"
  }

  /**
   * Holds a required Category for the category list screen.
   */
  private class ActionHomeFragmentE245ToCategoryListFragment(
    private val category: Category
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_homeFragmentE245_to_categoryListFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The cast is non-null because category cannot be null. As in the other classes, the
      // exception branch runs only when arguments is read.
      if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
        result.putParcelable("category", this.category as Parcelable)
      }
      else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
        result.putSerializable("category", this.category as Serializable)
      }
      else {
        throw UnsupportedOperationException(Category::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other !is ActionHomeFragmentE245ToCategoryListFragment) {
        return false
      }
      // Equality depends on equals in Category.
      if (this.category != other.category) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // The hash depends only on the category, which matches equals.
      return this.category.hashCode()
    }

    override fun toString(): String =
        "ActionHomeFragmentE245ToCategoryListFragment(category=${this.category})"
  }
}
