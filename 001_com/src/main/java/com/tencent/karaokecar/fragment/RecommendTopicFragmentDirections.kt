/*
 * Builds navigation actions from the recommend topic screen to a theme list and a theme detail
 * screen, each made of an action ID and an argument Bundle. The companion factories return
 * NavDirections backed by private data classes. These classes put the Bundle together anew on each
 * read of arguments. For each object argument, a runtime check on its class decides whether it is
 * stored with putParcelable or putSerializable, and the receiving screen has to read the same
 * keys.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tencent.karaokecar.R
import com.tencent.karaokecar.repository.bean.ItemClassList
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.QMusicBean
import java.io.Serializable

class RecommendTopicFragmentDirections private constructor() {
    /**
     * Being a data class, two actions with equal classList values are equal and share a hash code.
     */
    private data class ThemeListNavAction(val classList: ItemClassList?):NavDirections {
        override val actionId: Int = R.id.action_recommendTopicFragment_to_themeListFragment
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get()  {
                val result = Bundle()
                // Parcelable is checked first, so a class that implements both interfaces is
                // stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(ItemClassList::class.java)) {
                    // A null classList is stored as a null value under the "classList" key.
                    result.putParcelable("classList", this.classList as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ItemClassList::class.java)) {
                    result.putSerializable("classList", this.classList as Serializable?)
                } else {
                    // The exception is thrown when arguments is read, not when the action is
                    // created by the factory.
                    throw UnsupportedOperationException(ItemClassList::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
            "ActionRecommendTopicFragmentToThemeListFragment(classList=" + classList + ")"
        }
    /**
     * multiPlayType is required, while qMusicBean may be null and is then stored as a null entry.
     */
    private data class ThemeDetailNavAction(val multiPlayType: MultiPlayList, val qMusicBean: QMusicBean?):NavDirections {
        override val actionId: Int = R.id.action_recommendTopicFragment_to_themeDetailFragmentE245
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get()  {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
                    result.putParcelable("multiPlayType", this.multiPlayType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MultiPlayList::class.java)) {
                    result.putSerializable("multiPlayType", this.multiPlayType as Serializable)
                } else {
                    throw UnsupportedOperationException(MultiPlayList::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Each argument's class is checked on its own, so a failure for QMusicBean throws
                // after multiPlayType has already been put, and that partly filled Bundle is never
                // returned.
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

        override fun toString(): String =
            "ActionRecommendTopicFragmentToThemeDetailFragmentE245(multiPlayType=" + multiPlayType +
                    ", qMusicBean=" + qMusicBean + ")"
        }

    /**
     * Callers build actions only through these factories, because both action classes and the
     * outer constructor are private.
     */
    companion object {
        fun actionRecommendTopicFragmentToThemeListFragment(classList: ItemClassList?): NavDirections =
                ThemeListNavAction(classList)
        fun actionRecommendTopicFragmentToThemeDetailFragmentE245(multiPlayType: MultiPlayList,
                qMusicBean: QMusicBean?): NavDirections = ThemeDetailNavAction(multiPlayType, qMusicBean)
    }
}
