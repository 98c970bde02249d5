/*
 * Shows a grid of cover-sing products and fills it page by page from VMCoverSing. Each page that
 * ugcList delivers is appended to the adapter's productList. Only the sign-in listener empties
 * that list, and it then calls loadData. More pages are fetched when scrolling stops on the last
 * item or when the refresh layout's onRefresh calls addData. Failures are posted to the
 * activity-wide VMSyncMessages as a retry dialog.
 */
package com.tencent.karaokecar.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ProductListAdapter
import com.tencent.karaokecar.databinding.FragmentCoverSingBinding
import com.tencent.karaokecar.layout.RefreshLayout
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCoverSing
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoverSingFragment : BaseLoadFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = CoverSingFragment().apply {
            arguments = Bundle()
        }
    }

    lateinit var bindding: FragmentCoverSingBinding
    /**
     * The adapter is a field, not tied to the view, so productList survives the view being
     * rebuilt; retainedPage in onViewCreated relies on this.
     */
    var adapter = ProductListAdapter(this, this, false)
    /**
     * Built directly rather than through a ViewModelProvider, so it lives as long as this fragment
     * object and keeps ugcList across view recreation.
     */
    val viewModel: VMCoverSing by lazy {
        VMCoverSing()
    }

    private val vmEvents: VMSyncMessages by activityViewModels()
    private val TAG: String = CoverSingFragment::class.java.simpleName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated attaches the adapter, because RecyclerView rejects a
        // stable-id change once the adapter has observers.
        adapter.setHasStableIds(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the add in onViewCreated: one listener for every view this fragment makes,
        // kept while the view is away so a sign-in then still reloads.
        SimpleLoginManger.removeLoginListener(loginListener)
    }

    private val loginListener = object : SimpleLoginManger.LoginListener {
        override fun onLoginSuccess() {
            // The ugcList observer only appends, so without the clear the new account's pages
            // would follow the old ones.
            lifecycleScope.launch(Dispatchers.Main) {
                adapter.productList.clear()
                adapter.notifyDataSetChanged()
                loadData()
            }
        }

        override fun onLogout() {
        }

    }

    override protected fun onCreateSkinView(inflater: LayoutInflater,
                                            container: ViewGroup?,
                                            savedInstanceState: Bundle?): View? {
        bindding = FragmentCoverSingBinding.inflate(inflater, container, false)
        bindding.lifecycleOwner = this
        return bindding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindding.productRv.adapter = adapter
        val margin = bindding.layout.mHelper.getPercentToPx("3.125%sw")
        val lastItemMargin = bindding.layout.mHelper.getPercentToPx("1.875%sw")
        val topItemMargin = bindding.layout.mHelper.getPercentToPx("3.0%sh")
        bindding.productRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect,
                                        view: View,
                                        parent: RecyclerView,
                                        state: RecyclerView.State) {
                outRect.left = margin
                val position = parent.getChildAdapterPosition(view)
                // Positions 0, 2, 4… get the topItemMargin gap below and odd ones get none; -1 (no
                // adapter position) gives -1 here and takes the odd branch.
                if (position % 2 == 0) {
                    outRect.bottom = topItemMargin
                } else {
                    outRect.bottom = 0
                }
                // With 7 items, itemCount - 1 is 6, so only position 6 gets lastItemMargin.
                if (position >= adapter.itemCount - 1) {
                    outRect.right = lastItemMargin
                } else {
                    outRect.right = 0
                }
            }
        })

        bindding.productRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Requires the layout manager to be a GridLayoutManager; any other kind
                        // throws here.
                        val manager = recyclerView.layoutManager as GridLayoutManager
                        val lastPosition = manager.findLastVisibleItemPosition()
                        if (manager.childCount > 0 && // 有子view才检查是否调用
                            lastPosition == manager.itemCount - 1 && // 屏幕显示位置在最后一个，才去加载更多
                            manager.itemCount >= manager.childCount) {
                            // With no more pages nothing is fetched; the refresh layout gets
                            // setNeedToRefresh(true), as after a failed fetch, and its onRefresh
                            // is what calls addData.
                            if (viewModel.hasMore) {
                                viewModel.fetchData({}, {}, {}, {// 加载获取数据失败
                                    bindding.refreshLoading.setNeedToRefresh(true)
                                })
                            } else {
                                bindding.refreshLoading.setNeedToRefresh(true)
                            }
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LLog.d(TAG, "dx:$dx  dy:$dy")
            }
        })
        // A non-empty adapter means the view is being rebuilt and the last page is already in
        // productList. LiveData hands that same page to the new observer at once, so it is
        // remembered to be skipped. On a first view this is null and every page is appended.
        val retainedPage = if (adapter.productList.isEmpty()) null else viewModel.ugcList.value
        viewModel.ugcList.observe(viewLifecycleOwner) {
            // A page shorter than pageNumber, e.g. 12 items against 20, gets the same
            // setNeedToRefresh(true) as reaching the list end.
            if (it.size < viewModel.pageNumber) {
                bindding.refreshLoading.setNeedToRefresh(true)
            }
            bindding.productRv.visibility = View.VISIBLE
            val list = adapter.productList
            // The check is by identity, so a new page equal in content to the retained one is
            // still appended.
            if (it !== retainedPage) {
                list.addAll(it)
            }
            adapter.notifyDataSetChanged()
        }
        SimpleLoginManger.addLoginListener(loginListener)
        bindding.refreshLoading.setRefreshStateListener(object : RefreshLayout.RefreshStateListender {
            override fun onCanRefresh(headerView: View?) {

            }

            override fun onFinish(headerView: View?, isSuccess: Boolean) {

            }

            override fun onReadyRefresh(headerView: View?) {

            }

            override fun onRefresh(headerView: View?) {
                // 刷新数据
                addData()
            }
        })
        // A zero change duration stops items from cross-fading on each notifyDataSetChanged.
        bindding.productRv.itemAnimator!!.changeDuration = 0L
        // Skips loading when a page is already held, as on view rebuild; when signed out, the
        // prompt waits for the login listener to load.
        if (viewModel.ugcList.value.isNullOrEmpty()) {
            if (SimpleLoginManger.isLogin()) {
                loadData()
            } else {
                showNoneData("")
                noneDataTv?.text = "请先登录！"
            }
        }
    }

    fun addData() {
        // The callbacks are positional, in the same order loadData passes them; the second ends
        // the refresh as successful and clears setNeedToRefresh.
        viewModel.fetchData({
        }, {
            bindding.refreshLoading.refreshFinish(true)
            bindding.refreshLoading.setNeedToRefresh(false)
        }, {
            // Holds the refresh indicator for a second before the no-more-data toast; in
            // lifecycleScope it is dropped if the fragment is destroyed meanwhile.
            lifecycleScope.launch {
                delay(1000)
                bindding.refreshLoading.refreshFinish(true)
                bindding.refreshLoading.setNeedToRefresh(false)
                LeToast.show(getString(R.string.none_more_data))
            }
        }, {
            bindding.refreshLoading.refreshFinish(false)
            // The dialog's result 1 retries through addData; any other result leaves the list as
            // is.
            vmEvents.messages.postValue(SyncMessage.ShowLoadingFailDialog { ret: Int ->
                if (ret == 1) {
                    addData()
                }
            })
        })
    }

    override fun loadData() {
        // Unlike addData, this leaves the refresh layout alone and drives the base class's
        // loading, empty and error views.
        viewModel.reSetFetchData(
            {
                showLoading()
            }, {
                dismissLoading()
            }, {
                showNoneData("翻唱")
            }, {
                showLoadError()
            })
    }
}
