/*
 * Shows a list of Ugc works, one row per item in productList. Tapping a row's cover first requires
 * login. If the user is not logged in, the tap only starts login. If logged in, the tap fetches
 * the IKSong API asynchronously and then starts that work. isMine and the lifecycle owner are the
 * same for every row, so they are set once when a holder is created, not on each bind.
 */
package com.tencent.karaokecar.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemProductListBinding
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.Ugc
import java.util.ArrayList

class ProductListAdapter(val fragment: Fragment, val lifecycleOwner: LifecycleOwner, val isMine: Boolean) :
    RecyclerView.Adapter<ProductListAdapter.MineProdcutViewHolder>() {

    /**
     * Keeps the inflated binding so the bind and create steps can reach its variables and views.
     */
    class MineProdcutViewHolder constructor(binding: ItemProductListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var binding: ItemProductListBinding;

        init {
            this.binding = binding
        }


    }

    /**
     * The list starts empty, so the adapter shows 0 rows until the owner fills it and notifies.
     */
    var productList: MutableList<Ugc> = ArrayList()

    override fun onBindViewHolder(holder: MineProdcutViewHolder, position: Int) {
        // The ugc captured here is the one the click listener later starts.
        val ugc = productList[position]
        Log.d("MineProductAdapter", "ugc:$ugc")
        holder.binding.setUgc(productList[position]) //通过dbding 设置数据
        holder.binding.executePendingBindings()
        holder.binding.productIv.setOnClickListener {
            // A tap while logged out only triggers login and then returns, so the user must tap
            // again to play.
            if (!SimpleLoginManger.isLogin()) {
                SimpleLoginManger.login()
                return@setOnClickListener
            }
            // The song is started inside onFetchSuccess, after IKSong is delivered, and then
            // showPriviNix(true, true) is called.
            ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(t: IKSong) {
                    t.startSong(ugc)
                    t.showPriviNix(true, true)
                }
            })
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineProdcutViewHolder {
        val binding = ItemProductListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val mineProdcutViewHolder = MineProdcutViewHolder(binding)
        // Set when the holder is created because every row shares these values; the lifecycle
        // owner lets the binding observe LiveData.
        mineProdcutViewHolder.binding.setIsMine(isMine)
        mineProdcutViewHolder.binding.setLifecycleOwner(lifecycleOwner)
        return mineProdcutViewHolder
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun getItemId(position: Int): Long {
        // The ID equals the position, so an item's ID changes whenever items are inserted or
        // removed before it.
        return position.toLong() //返回item id ，当isHasStableIds，需要重写
    }


}
