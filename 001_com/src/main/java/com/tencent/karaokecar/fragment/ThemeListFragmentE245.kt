/*
 * Shows themes in a four-column grid. With a classList argument, the title and themes come from it
 * and nothing is fetched. Without one, loadData asks VMThemeList, whose themeList updates fill the
 * grid, and its four callbacks drive the base loading, empty and error views. A tapped theme opens
 * the theme detail page, with themeSong carrying that theme's id.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.karaokecar.adapter.ThemeListRvAdapter
import com.tencent.karaokecar.databinding.FragmentThemeListE245Binding
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.Theme
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.viewmodel.VMThemeList

/**
 * 主题列表页：the themes of one class when one is passed, else the hot themes; a theme opens its
 * detail page.
 */
class ThemeListFragmentE245 : BaseLoadFragment() {

    private val args: ThemeListFragmentE245Args by navArgs()
    lateinit var binding: FragmentThemeListE245Binding
    lateinit var viewModel: VMThemeList
    lateinit var adapter: ThemeListRvAdapter

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentThemeListE245Binding.inflate(inflater, container, false)
        // Created directly, so each new view fetches its list again.
        viewModel = VMThemeList()
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ThemeListRvAdapter(this, viewLifecycleOwner)
        // Four themes to a row.
        binding.themeRv.layoutManager = GridLayoutManager(context, 4)
        binding.themeRv.adapter = adapter
        adapter.listener = object : ThemeListRvAdapter.OnItemClickListener {
            override fun onItemClick(theme: Theme) {
                // The theme's id goes into the shared themeSong entry that the detail page loads.
                val multiPlayType = MultiPlayList.themeSong.apply {
                    id = theme.theme_id.toString()
                }
                FragmentUtil.navigateFragment(
                    findNavController(),
                    ThemeListFragmentE245Directions.actionThemeListFragmentE245ToThemeDetailFragmentE245(multiPlayType, null)
                )
            }
        }
        binding.backIv.setOnClickListener { FragmentUtil.navigateUp(findNavController()) }
        viewModel.themeList.observe(viewLifecycleOwner) {
            adapter.themeList = it
            adapter.notifyDataSetChanged()
        }
        val classList = args.classList
        if (classList != null) {
            binding.topTitleTv.text = classList.class_name
            adapter.themeList = classList.themes
            adapter.notifyDataSetChanged()
        } else {
            loadData()
        }
    }

    override fun loadData() {
        // The empty view gets the current title text, which is the layout's own title here, since
        // only classList sets another one.
        viewModel.fetchData(
            { showLoading() },
            { dismissLoading() },
            { showNoneData(binding.topTitleTv.text.toString()) },
            { showLoadError() }
        )
    }
}
