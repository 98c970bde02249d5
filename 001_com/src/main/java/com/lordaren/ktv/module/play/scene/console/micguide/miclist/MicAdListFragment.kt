/*
 * Shows a paged list of microphone advertisement images: after the view is inflated, it gets
 * MicAdListViewModel and attaches an adapter that reads the item count and items from the view
 * model's stored KgAdListInfo. It then collects the network flow on the lifecycle scope. A
 * successful load copies the received ads into that stored object and refreshes the adapter, so
 * the view model is the only source the adapter draws from. Errors only log and clear the loading
 * flag.
 */
package com.lordaren.ktv.module.play.scene.console.micguide.miclist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.api.KtvProxyCenter
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.common.flow.Resource
import com.lordaren.ktv.common.flow.collect
import com.lordaren.ktv.common.flow.toStateFlow
import com.lordaren.ktv.network.api.bean.KgAdInfo
import com.lordaren.ktv.network.api.bean.KgAdListInfo
import com.lordaren.ktv.widget.PageAdapter
import com.lordaren.ktv.widget.PageListView
import com.lordaren.ktv.widget.base.KtvBaseFragment

class MicAdListFragment : KtvBaseFragment() {
	private val TAG = "MicAdListFragment"

	private var mIsLoading = false
	private var adapter: PageAdapter? = null
	private var viewModel: MicAdListViewModel? = null
	private var pageListView: PageListView? = null
	/**
	 * This runs after onCreateView, so pageListView already exists when the adapter is attached.
	 * The view model must be created before the listener, because every call in initListener goes
	 * through viewModel?. and would silently do nothing otherwise.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		initViewModel()
		initListener()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val rootView=inflater.inflate(R.layout.fragment_mic_ad_list, container, false)
		pageListView = rootView?.findViewById(R.id.ktv_mic_ad_list)
		pageListView?.setPageRow(1)
		pageListView?.setPageColumn(1)
		return rootView
	}

	private fun initListener() {
		mIsLoading = true
		viewModel?.getMicAd()?.toStateFlow(lifecycleScope)?.collect(this) {
			Logger.log(TAG, "it $it")
			when (it) {
				is Resource.Loading -> {}
				is Resource.Success -> { onLoadSuccess(it.data) }
				is Resource.Error -> { onLoadError() }
			}
		}
	}

	private fun initViewModel() {
		viewModel = ViewModelProvider(this)[MicAdListViewModel::class.java]
		adapter = object : PageAdapter() {
			override fun getCount(): Int {
				return viewModel?.getMicAdList()?.list?.size ?: 0
			}

			override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View? {
				// Reuses the holder kept in the recycled view's tag, which MicAdHolder's init
				// sets; a view that is not recycled gets a new holder.
				val holder = if (convertView != null) convertView.tag as MicAdHolder else MicAdHolder(viewGroup)

				val micAdList = viewModel?.getMicAdList()
				// A null list or a null entry returns the view without binding an image.
				val kgAdInfo = micAdList?.list?.get(position) ?: return holder.rootView
				holder.bind(kgAdInfo)
				return holder.rootView
			}
		}
		pageListView?.adapter = adapter
	}

	private fun onLoadError() {
		Logger.log(TAG, "onLoadError")
		mIsLoading = false
	}

	private fun onLoadSuccess(kgAdListInfo: KgAdListInfo?) {
		Logger.log(TAG, "onSuccess $kgAdListInfo")
		if (kgAdListInfo == null) {
			return
		}
		// A fresh copy is stored, so later changes to the response's list do not reach the
		// adapter's data; with three ads, for example, getCount then reports 3.
		val tmpList: MutableList<KgAdInfo> = ArrayList()
		val list = kgAdListInfo.list
		if (list == null || list.isEmpty()) {
			return
		}

		tmpList.addAll(list)
		viewModel?.getMicAdList()?.list = tmpList
		mIsLoading = false
		adapter?.notifyDataSetChanged()
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	internal class MicAdHolder(parent: ViewGroup) {
		val rootView: View = View.inflate(parent.context, R.layout.mic_ad_item_layout, null)
		private val mMicAd: ImageView = rootView.findViewById(R.id.mic_ad_image)

		init {
			rootView.tag = this
		}

		fun bind(adInfo: KgAdInfo) {
			KtvProxyCenter.getImageLoader()?.displayImage(adInfo.img, mMicAd)
		}
	}
}
