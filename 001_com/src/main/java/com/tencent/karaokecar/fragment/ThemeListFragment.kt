/*
 * Shows themes as pages in a ViewPager2 with a dot indicator, taken either from a category passed
 * in the navigation arguments or from VMThemeList. With a category, the title and themes come
 * straight from the argument and nothing is fetched. Without one, the fragment observes the view
 * model's theme list and fetches only when that list is null or empty. Tapping a theme navigates
 * to the detail page with its id, and the back icon navigates up. The arguments are read in
 * onCreate and the binding and view model are made in onCreateSkinView, so onViewCreated can wire
 * the adapter, which needs both.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.tencent.karaokecar.adapter.ThemeListVpAdapter
import com.tencent.karaokecar.databinding.FragmentThemeListBinding
import com.tencent.karaokecar.repository.bean.ItemClassList
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.Theme
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.tencent.karaokecar.viewmodel.VMThemeList

/**
 * 主题列表页
 */
class ThemeListFragment : BaseLoadFragment() {

    /**
     * Parsed lazily from the fragment's arguments, so the first read throws if the classList key
     * is absent, because ThemeListFragmentArgs.fromBundle requires that key.
     */
    private val args: ThemeListFragmentArgs by navArgs()
    lateinit var binding: FragmentThemeListBinding
    lateinit var viewModel: VMThemeList
    private val vmEvents: VMSyncMessages by activityViewModels()
    lateinit var adapter: ThemeListVpAdapter

    /**
     * Category copied from the arguments in onCreate; null selects the mode that observes and
     * fetches from the view model in onViewCreated.
     */
    private var itemClassList: ItemClassList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemClassList = args.classList
    }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentThemeListBinding.inflate(inflater, container, false)
        // Created directly with its constructor, so each view creation gets a new instance that no
        // other fragment shares.
        viewModel = VMThemeList()
        // Lets LiveData used by bindings in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here because it needs viewModel from onCreateSkinView; pageNumber is the number of
        // themes shown per page, as the indicator checks below also assume.
        adapter = ThemeListVpAdapter(this, this, viewModel.pageNumber)
        binding.themeVp.adapter = adapter
        if (itemClassList == null) {
            // Each emission appends to the adapter's list instead of replacing it, then refreshes
            // the whole pager.
            viewModel.themeList.observe(viewLifecycleOwner) {
                adapter.themeList.addAll(it)
                adapter.notifyDataSetChanged()
                // For example, with pageNumber 6, six themes hide the indicator, and seven show it
                // with the adapter's item count as the number of cells.
                if (adapter.themeList.size <= viewModel.pageNumber) {
                    //界面主题个数小于等于每页展示个数时，隐藏指示器
                    binding.bannerIndicator.visibility = View.INVISIBLE
                } else {
                    binding.bannerIndicator.visibility = View.VISIBLE
                    binding.bannerIndicator.setCellCount(adapter.itemCount)
                }
            }
        } else {
            binding.topTitleTv.text = itemClassList?.class_name
            // The non-null assertion holds because this branch runs only when itemClassList is
            // non-null; the category's themes are added once and no fetch follows.
            adapter.themeList.addAll(itemClassList!!.themes)
            adapter.notifyDataSetChanged()
            if (adapter.themeList.size <= viewModel.pageNumber) {
                //界面主题个数小于等于每页展示个数时，隐藏指示器
                binding.bannerIndicator.visibility = View.INVISIBLE
            } else {
                binding.bannerIndicator.visibility = View.VISIBLE
                binding.bannerIndicator.setCellCount(adapter.itemCount)
            }
        }
        adapter.setListener(object : ThemeListVpAdapter.OnItemClickListener {
            override fun onItemClick(theme: Theme) {
                // Sets the id of MultiPlayList.themeSong to the tapped theme's id as a string,
                // then passes that object as the multiPlayType argument of the detail destination.
                val multiPlayType = MultiPlayList.themeSong.apply {
                    id = theme.theme_id.toString()
                }
                FragmentUtil.navigateFragment(
                    findNavController(),
                    ThemeListFragmentDirections.actionThemeListFragmentToThemeDetailFragment(
                        multiPlayType
                    )
                )
            }
        })

        binding.themeVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the indicator's highlighted cell on the page the pager has selected.
                binding.bannerIndicator.setCurrentPosition(position)
            }
        })

        binding.backIv.setOnClickListener {
            FragmentUtil.navigateUp(findNavController())
        }
        // themeList数据为空时才去拉取数据，否则直接显示已有主题数据
        if (itemClassList == null && viewModel.themeList.value.isNullOrEmpty()) {
            loadData()
        } else if (itemClassList == null) {
            // Reached only without a category when the view model already holds themes; the list
            // is cleared first, and the !! holds because the first branch took the null-or-empty
            // case.
            adapter.themeList.clear()
            adapter.themeList.addAll(viewModel.themeList.value!!)
            adapter.notifyDataSetChanged()
        }
    }

    override fun loadData() {
        // The callbacks run in this order: loading starts, loading ends, the result is empty, the
        // request fails. The empty state shows the title text. Only a page without a category
        // fetches.
        viewModel.fetchData(
            { showLoading() },
            { dismissLoading() },
            { showNoneData(binding.topTitleTv.text.toString()) },
            { showLoadError() }
        )
    }
}
