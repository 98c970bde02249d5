/*
 * Shows the user's recordings in a four-column grid, page by page. loadData resets the view
 * model's paging and refetches the first page. The load-more footer asks for the next page. One
 * ugcList observer handles both cases, and isNextPage decides whether posted recordings replace
 * the grid or are appended to it.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.LoadMoreBaseAdapter
import com.tencent.karaokecar.adapter.ProductListAdapterE245
import com.tencent.karaokecar.databinding.FragmentProductListE245Binding
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.viewmodel.GenericViewModelFactory
import com.tencent.karaokecar.viewmodel.VMProductList

/**
 * 我的作品页：the user's published recordings page by page; a recording plays on the singing screen.
 */
class ProductListFragmentE245 : BaseLoadFragment() {

    lateinit var binding: FragmentProductListE245Binding
    lateinit var viewModel: VMProductList
    lateinit var adapter: ProductListAdapterE245

    /** True while the next page is requested, so its recordings go after the ones shown. */
    private var isNextPage = false

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProductListE245Binding.inflate(inflater, container, false)
        // Scoped to this fragment through ViewModelProvider, so the list and its paging survive a
        // rebuilt view. The factory builds it with 12.
        viewModel = ViewModelProvider(this, GenericViewModelFactory { VMProductList(12) })[VMProductList::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTv.setText(R.string.mine_product)
        adapter = ProductListAdapterE245(this, viewLifecycleOwner, true)
        binding.productRv.layoutManager = GridLayoutManager(context, 4)
        binding.productRv.adapter = adapter
        adapter.setLoadMoreListener(LoadMoreBaseAdapter.OnLoadMoreListener {
            // Set before the request so that the posted page is appended rather than replacing the
            // grid.
            isNextPage = true
            // Only noneData is passed here. When no further page comes, the footer switches to
            // LOADING_END.
            viewModel.fetchData(noneData = {
                adapter.setLoadState(LoadMoreBaseAdapter.FootLoadingState.LOADING_END)
            })
        })
        viewModel.ugcList.observe(viewLifecycleOwner) {
            // With 8 recordings shown and a next page of 4, the grid holds 12. A fresh load
            // replaces everything with the posted list.
            adapter.productList = if (isNextPage) adapter.productList + it else it
            adapter.notifyDataSetChanged()
        }
        binding.backIv.setOnClickListener { FragmentUtil.navigateUp(findNavController()) }
        loadData()
    }

    override fun loadData() {
        // Cleared first, so the first page that reSetFetchData posts replaces the grid instead of
        // being added to stale recordings.
        isNextPage = false
        viewModel.reSetFetchData(
            { showLoading() },
            { dismissLoading() },
            { showNoneData(getString(R.string.mine_product)) },
            { showLoadError() }
        )
    }
}
