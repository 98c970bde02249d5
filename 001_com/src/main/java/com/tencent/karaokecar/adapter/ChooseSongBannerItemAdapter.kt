/*
 * Feeds an endlessly scrolling banner. With two or more BannerItems it reports Int.MAX_VALUE rows
 * and maps each row back onto bannerList by modulo. Each picture is loaded through GlideUtils, and
 * taps are forwarded to an optional listener. With zero items no row is bound, so the modulo below
 * never divides by zero, and a single item gives exactly one row that does not loop.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.R
import com.tencent.karaokecar.repository.bean.BannerItem
import com.tencent.karaokecar.utils.GlideUtils

class ChooseSongBannerItemAdapter(
        var fragment: Fragment
) : RecyclerView.Adapter<ChooseSongBannerItemAdapter.ChooseSongBannerItemHolder>() {

    companion object {
        private const val TAG = "ChooseSongBannerItemAdapter"
    }

    var bannerList: MutableList<BannerItem> = ArrayList()

    interface OnItemClickListener {
        fun onItemClick(item: BannerItem)
    }

    var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    // More than one banner: report an effectively endless count so the banner loops
    override fun getItemCount(): Int {
        return if (bannerList.size > 1) Int.MAX_VALUE else bannerList.size
    }

    override fun onBindViewHolder(holder: ChooseSongBannerItemHolder, position: Int) {

        // Wraps the huge row position onto the real list; with 3 banners, position 7 gives index
        // 1.
        val index = position % bannerList.size

        GlideUtils.loadBannerView(fragment, holder.bannerIv, bannerList[index].pic,
                R.drawable.vp_bg_shape)

        holder.bannerIv.setOnClickListener {
            // listener is nullable, so taps made before setOnItemClickListener is called are
            // ignored.
            listener?.onItemClick(bannerList[index])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongBannerItemHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_choose_song_banner, parent, false)
        return ChooseSongBannerItemHolder(view)
    }

    inner class ChooseSongBannerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var bannerIv: ImageView = itemView.findViewById(R.id.banner_iv)

    }
}
