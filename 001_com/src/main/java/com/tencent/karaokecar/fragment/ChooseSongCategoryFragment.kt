/*
 * Shows one category card with a title and six tiles, for either the age category or the genre
 * category named by the argument that newInstance stores. onCreate reads that argument and fills
 * categoryList with six MultiPlayList entries. onViewCreated copies their names and small images
 * onto the tiles and wires taps to post navigation messages to the activity-scoped VMSyncMessages.
 * The view code depends on onCreate having already filled the list with six entries.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.tencent.karaokecar.adapter.ChooseSongCategoryAdapter
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.databinding.FragmentChooseSongCategoryBinding
import com.tencent.karaokecar.repository.bean.Category
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMSyncMessages

/**
 * CATEGORY is the Bundle key for the argument, and AGE and GENRE are both the values matched in
 * onCreate and the title text that is shown.
 */
const val CATEGORY = "CATEGORY"
const val AGE = "年代"
const val GENRE = "流派"

class ChooseSongCategoryFragment : BaseFragment() {

    private var _binding: FragmentChooseSongCategoryBinding? = null
    /**
     * Valid only between onCreateSkinView and onDestroyView, and throws a NullPointerException
     * outside that span.
     */
    private val binding get() = _binding!!
    lateinit var adapter: ChooseSongCategoryAdapter
    /**
     * The AGE default is overwritten in onCreate, and it becomes null if the arguments lack the
     * CATEGORY key.
     */
    private var category: String? = AGE
    var categoryList: MutableList<MultiPlayList> = ArrayList()
    val vmEvents: VMSyncMessages by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance(category: String): ChooseSongCategoryFragment {
            // Storing the category in the arguments Bundle lets onCreate read it back, including
            // after the fragment is recreated.
            val fragment = ChooseSongCategoryFragment()
            val args = Bundle()
            args.putString(CATEGORY, category)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryList.clear()
        arguments?.let {
            category = it.getString(CATEGORY)
            // onViewCreated reads indexes 0 to 5, so the argument must be AGE or GENRE; any other
            // value adds no entries.
            when (category) {
                AGE -> {
                    categoryList.add(MultiPlayList.sixty)
                    categoryList.add(MultiPlayList.seventy)
                    categoryList.add(MultiPlayList.eighty)
                    categoryList.add(MultiPlayList.ninety)
                    categoryList.add(MultiPlayList.zero)
                    categoryList.add(MultiPlayList.ten)
                }
                GENRE -> {
                    categoryList.add(MultiPlayList.popMusic)
                    categoryList.add(MultiPlayList.rockAndRoll)
                    categoryList.add(MultiPlayList.folkSong)
                    categoryList.add(MultiPlayList.RB)
                    categoryList.add(MultiPlayList.jazz)
                    categoryList.add(MultiPlayList.rap)
                }
            }

            // 更新适配器数据
            adapter = ChooseSongCategoryAdapter(this)
            adapter.categoryList = categoryList
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseSongCategoryBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // String?.equals returns false on null, so a null category leaves the title with its
        // layout default.
        if (category.equals(AGE)) {
            binding.titleTv.text = AGE
        } else if (category.equals(GENRE)) {
            binding.titleTv.text = GENRE
        }
        // Tiles map to entries by position; for AGE, tile 1 shows sixty and tile 6 shows ten.
        binding.categoryTv1.text = categoryList[0].themeName
        binding.categoryTv2.text = categoryList[1].themeName
        binding.categoryTv3.text = categoryList[2].themeName
        binding.categoryTv4.text = categoryList[3].themeName
        binding.categoryTv5.text = categoryList[4].themeName
        binding.categoryTv6.text = categoryList[5].themeName
        binding.categoryTv1.setBackgroundResource(categoryList[0].smallImgResId)
        binding.categoryTv2.setBackgroundResource(categoryList[1].smallImgResId)
        binding.categoryTv3.setBackgroundResource(categoryList[2].smallImgResId)
        binding.categoryTv4.setBackgroundResource(categoryList[3].smallImgResId)
        binding.categoryTv5.setBackgroundResource(categoryList[4].smallImgResId)
        binding.categoryTv6.setBackgroundResource(categoryList[5].smallImgResId)
        binding.titleTv.setOnClickListener {
            // A title tap sends the whole category with all six entries, and category!! requires
            // the argument to have been non-null.
            vmEvents.messages.postValue(SyncMessage.NavigateCategoryList(Category(category!!, categoryList)))
        }
        binding.categoryTv1.setOnClickListener {
            // A tile tap posts that tile's own entry, so an observer of the shared messages
            // elsewhere in the activity can open its detail.
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[0]))
        }
        binding.categoryTv2.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[1]))
        }
        binding.categoryTv3.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[2]))
        }
        binding.categoryTv4.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[3]))
        }
        binding.categoryTv5.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[4]))
        }
        binding.categoryTv6.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[5]))
        }
    }

}
