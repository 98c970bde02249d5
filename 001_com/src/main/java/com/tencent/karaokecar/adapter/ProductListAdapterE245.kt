/*
 * Shows Ugc works through LoadMoreBaseAdapter. It supplies that base's item hooks:
 * onBindItemViewHolder, onCreateItemViewHolder and getItemCounts. It also overrides
 * onCreateViewHolder and getItemCount directly, with the same setup and count. Tapping a cover
 * checks login first, then ignores fast repeat taps, then fetches the IKSong API asynchronously
 * and starts the work. isMine and the lifecycle owner are bound once per holder at creation.
 */
package com.tencent.karaokecar.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.le.log.LLog
import com.tencent.karaokecar.databinding.ItemProductListBinding
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.utils.CommonUtils
import java.util.ArrayList

class ProductListAdapterE245(val fragment: Fragment, val lifecycleOwner: LifecycleOwner, val isMine: Boolean) :
    LoadMoreBaseAdapter<ProductListAdapterE245.MineProdcutViewHolder>(fragment) {

    class MineProdcutViewHolder constructor(binding: ItemProductListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Stores the constructor's binding so the bind code can set the Ugc and attach the cover
         * click.
         */
        lateinit var binding: ItemProductListBinding;

        init {
            this.binding = binding
        }


    }

    /**
     * This is a read-only List, so new data comes from assigning a whole new list, not from
     * editing this one.
     */
    var productList: List<Ugc> = ArrayList()

    override fun onBindItemViewHolder(holder: MineProdcutViewHolder, position: Int) {
        // The captured ugc is the work the click listener starts, even if productList is replaced
        // later.
        val ugc = productList[position]
        Log.d("MineProductAdapter", "ugc:$ugc")
        holder.binding.setUgc(productList[position]) //通过dbding 设置数据
        holder.binding.executePendingBindings()
        holder.binding.productIv.setOnClickListener {
            if (!SimpleLoginManger.isLogin()) {
                SimpleLoginManger.login()
                return@setOnClickListener
            }
            // The fast-click check runs only after the login check passes, so a tap that starts
            // login never reaches it.
            if (CommonUtils.isFastClick()) {
                LLog.d("MineProductAdapter", "onClick: ignore FastClick")
                return@setOnClickListener
            }
            // The song starts only once IKSong is delivered, followed by showPriviNix(true, true).
            ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(t: IKSong) {
                    t.startSong(ugc)
                    t.showPriviNix(true, true)
                }
            })
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): MineProdcutViewHolder {
        val binding = ItemProductListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val mineProdcutViewHolder = MineProdcutViewHolder(binding)
        // Set at creation because every row shares isMine and the lifecycle owner; the owner lets
        // the binding observe LiveData.
        mineProdcutViewHolder.binding.setIsMine(isMine)
        mineProdcutViewHolder.binding.setLifecycleOwner(lifecycleOwner)
        return mineProdcutViewHolder
    }

    /**
     * Builds the same holder as onCreateItemViewHolder but inflates with the fragment's context
     * instead of the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineProdcutViewHolder {

        val binding = ItemProductListBinding.inflate(LayoutInflater.from(fragment.context), parent, false)
        val mineProdcutViewHolder = MineProdcutViewHolder(binding)
        mineProdcutViewHolder.binding.setIsMine(isMine)
        mineProdcutViewHolder.binding.setLifecycleOwner(lifecycleOwner)
        return mineProdcutViewHolder
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    /**
     * Gives the base class the same count as getItemCount: the size of productList.
     */
    override fun getItemCounts(): Int {
        return productList.size
    }

    override fun getItemId(position: Int): Long {
        // The ID equals the position, so IDs shift whenever the list order or length changes.
        return position.toLong() //返回item id ，当isHasStableIds，需要重写
    }


}
