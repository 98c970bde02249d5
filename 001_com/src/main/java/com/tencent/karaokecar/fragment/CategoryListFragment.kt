/*
 * Lists every entry of the category passed in the navigation arguments in a four-column grid, and
 * a tapped entry opens its song list. Nothing is fetched. loadData reads the category straight
 * from args, so the grid is filled, or marked empty, from exactly what the caller sent. A reload
 * shows the same data again.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.CategoryListAdapter
import com.tencent.karaokecar.databinding.FragmentCategoryListBinding
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.utils.FragmentUtil

/**
 * 分类列表页：every entry of one category (languages, decades, genres); an entry opens its song list.
 */
class CategoryListFragment : BaseLoadFragment() {

    /**
     * Read from the fragment's arguments through CategoryListFragmentArgs.fromBundle. The caller
     * must therefore put a "category" entry in them, or the first access to args throws.
     */
    private val args: CategoryListFragmentArgs by navArgs()
    lateinit var binding: FragmentCategoryListBinding
    lateinit var adapter: CategoryListAdapter

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCategoryListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CategoryListAdapter(this, viewLifecycleOwner)
        binding.themeRv.layoutManager = GridLayoutManager(context, 4)
        binding.themeRv.adapter = adapter
        adapter.listener = object : CategoryListAdapter.OnItemClickListener {
            override fun onItemClick(theme: MultiPlayList) {
                // The entry goes to the theme detail page as its MultiPlayList, and the second
                // argument of the detail args is left null.
                findNavController().navigate(R.id.themeDetailFragmentE245, ThemeDetailFragmentE245Args(theme, null).toBundle())
            }
        }
        binding.backIv.setOnClickListener { FragmentUtil.navigateUp(findNavController()) }
        loadData()
    }

    override fun loadData() {
        val category = args.category
        binding.topTitleTv.text = category.name
        // An empty category shows the empty state titled with the category name. Otherwise the
        // loading layer is dismissed only after the adapter has the entries.
        if (category.categoryList.isEmpty()) {
            showNoneData(category.name)
        } else {
            adapter.themeList = category.categoryList
            adapter.notifyDataSetChanged()
            dismissLoading()
        }
    }

}
