/*
 * Shows each ItemClassList as a card with its class_name as the title, a cover image taken from
 * its first theme, and the numbered names of up to its first two themes. Binding first clears the
 * image request and texts left over from a recycled row, then fills only what the current item
 * supplies. Taps are forwarded to the optional OnItemClickListener with the item from classLists.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.R
import com.tencent.karaokecar.repository.bean.ItemClassList
import com.tencent.karaokecar.utils.GlideUtils
import com.tencent.karaokecar.utils.KGlide

class ChooseSongRecommendTopicAdpater(var fragment: Fragment) :
    RecyclerView.Adapter<ChooseSongRecommendTopicAdpater.ChooseSongRecommendTopicHolder>() {
    var classLists = mutableListOf<ItemClassList>()
    var listener: OnItemClickListener? = null

    /**
     * Looks up the four views once per inflated row so that binding needs no view lookups.
     */
    inner class ChooseSongRecommendTopicHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var reommendIv: ImageView = itemView.findViewById(R.id.reommend_iv)
        var recommendTitleTv: TextView = itemView.findViewById(R.id.mine_product_tv)
        var recommendContentTv1: TextView = itemView.findViewById(R.id.recommend_content_tv_1)
        var recommendContentTv2: TextView = itemView.findViewById(R.id.recommend_content_tv_2)
    }


    override fun onBindViewHolder(holder: ChooseSongRecommendTopicHolder, position: Int) {
        val classList = classLists[position]

        holder.recommendTitleTv.text = classList.class_name

        // Cancelling any pending load and clearing the image and both texts keeps a recycled row
        // from showing the previous item's cover or theme names when this item has fewer themes or
        // none.
        KGlide.with(fragment).clear(holder.reommendIv)
        holder.reommendIv.setImageDrawable(null)
        holder.recommendContentTv1.text = ""
        holder.recommendContentTv2.text = ""
        // If themes is null, only the title is filled. For example, one theme fills the image and
        // "01 name" and leaves the second line empty; three or more themes show only the first
        // two.
        classList.themes?.let {
            if (it.size >= 1) {
                val theme = it[0]
                GlideUtils.loadView(
                    fragment,
                    holder.reommendIv,
                    theme.theme_pic,
                )

                holder.recommendContentTv1.text = "01 ${theme.theme_name}"
            }

            if (it.size >= 2) {
                val theme = it[1]
                holder.recommendContentTv2.text = "02 ${theme.theme_name}"
            }
        }

        holder.itemView.setOnClickListener {
            listener?.onItemClick(classLists[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChooseSongRecommendTopicHolder {
        val inflate: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_choose_song_recommend_topic, parent, false)
        return ChooseSongRecommendTopicHolder(inflate)
    }

    override fun getItemCount(): Int {
        return classLists.size
    }


    interface OnItemClickListener {
        fun onItemClick(classList: ItemClassList)
    }
}
