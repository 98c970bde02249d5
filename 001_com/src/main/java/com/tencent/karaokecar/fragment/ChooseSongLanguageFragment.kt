/*
 * Shows a fixed set of five language playlists (Cantonese, Korean, English, Japanese, Fujian) as
 * tiles and turns taps into navigation messages. The tiles' text and backgrounds are filled from
 * MultiPlayList entries once the view exists. Each tap posts a SyncMessage to the activity-scoped
 * VMSyncMessages, so another component observing that model does the actual navigation. The title
 * opens a category listing of all five playlists, and each tile opens its own theme detail.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.tencent.karaokecar.databinding.FragmentChooseSongLanguageBinding
import com.tencent.karaokecar.repository.bean.Category
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMSyncMessages

/**
 * A simple [Fragment] subclass.
 * Use the [ChooseSongLanguageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ChooseSongLanguageFragment : Fragment() {

    /**
     * Backing field for view binding; holds a value only while the view exists.
     */
    private var _binding: FragmentChooseSongLanguageBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Order here decides the order of playlists in the category list that the title click sends.
     */
    var languageList = mutableListOf<MultiPlayList>()

    /**
     * Scoped to the host activity, so every fragment in that activity posts to the same message
     * stream.
     */
    val vmEvents by activityViewModels<VMSyncMessages>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared first so the list holds exactly these five entries even if onCreate runs again
        // on this instance.
        languageList.clear()
        languageList.add(MultiPlayList.cantonese)
        languageList.add(MultiPlayList.korean)
        languageList.add(MultiPlayList.english)
        languageList.add(MultiPlayList.japanese)
        languageList.add(MultiPlayList.fujian)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentChooseSongLanguageBinding.inflate(inflater, container, false)
        // Ties any data-binding observers in the layout to the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance survives.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tile slots map to playlists in the same order as languageList: tile 1 is Cantonese
        // through tile 5 Fujian.
        binding.languageTv1.text = MultiPlayList.cantonese.themeName
        binding.languageTv2.text = MultiPlayList.korean.themeName
        binding.languageTv3.text = MultiPlayList.english.themeName
        binding.languageTv4.text = MultiPlayList.japanese.themeName
        binding.languageTv5.text = MultiPlayList.fujian.themeName

        binding.languageTv1.setBackgroundResource(MultiPlayList.cantonese.smallImgResId)
        binding.languageTv2.setBackgroundResource(MultiPlayList.korean.smallImgResId)
        binding.languageTv3.setBackgroundResource(MultiPlayList.english.smallImgResId)
        binding.languageTv4.setBackgroundResource(MultiPlayList.japanese.smallImgResId)
        binding.languageTv5.setBackgroundResource(MultiPlayList.fujian.smallImgResId)

        // Sends the whole five-entry list wrapped in one Category, so the receiver can show every
        // language at once.
        binding.titleTv.setOnClickListener {
            //打开歌曲列表
            vmEvents.messages.postValue(SyncMessage.NavigateCategoryList(
                Category(name = "语种",
                    categoryList = languageList)))
        }


        // Each tile listener sends the same playlist whose name and image were set on that tile
        // above.
        binding.languageTv1.setOnClickListener {
            //打开主题歌单
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.cantonese))
        }

        binding.languageTv2.setOnClickListener {
            //打开主题歌单
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.korean))
        }

        binding.languageTv3.setOnClickListener {
            //打开主题歌单
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.english))
        }

        binding.languageTv4.setOnClickListener {
            //打开主题歌单
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.japanese))
        }

        binding.languageTv5.setOnClickListener {
            //打开主题歌单
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.fujian))
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment ChooseSongLanguageFragment.
         */
        @JvmStatic
        fun newInstance() =
            ChooseSongLanguageFragment().apply {
                // An empty Bundle is set, so arguments is non-null even though nothing is passed.
                arguments = Bundle()
            }
    }
}
