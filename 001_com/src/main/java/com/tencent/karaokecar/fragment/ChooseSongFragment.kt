/*
 * Builds the choose-song page, which stacks a fixed set of child fragments (banner, song records,
 * hot singers, several top lists, hot themes and recommendations), each in its own frame
 * container. The view model is bound to the inflated layout in onCreateSkinView. onViewCreated
 * adds the children once, wires the back-to-top button and shows the recommend-songs container
 * only when the user is logged in. Record lists from the activity-wide VMKSongRecord are pushed
 * into the record child. Sync messages are observed from onStart.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.databinding.FragmentChooseSongBinding
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMChooseSong
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.tencent.karaokecar.viewmodel.VMSyncMessages

class ChooseSongFragment : BaseFragment() {
    companion object {

        private const val TAG = "ChooseSongFragment"

        fun newInstance() = ChooseSongFragment()
    }

    /**
     * Set in onCreateSkinView, so any use before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentChooseSongBinding
    /**
     * From this fragment's view-model store, which clears it (and its login listener) when the
     * fragment goes.
     */
    private val viewModel: VMChooseSong by viewModels()

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * messages.
     */
    private val vmEvents: VMSyncMessages by activityViewModels()

    private val vmkSongRecord: VMKSongRecord by activityViewModels()

    /**
     * These instances are created with each ChooseSongFragment but are added only when the child
     * manager starts empty. After recreation the restored children are used instead.
     */
    private val bannerFragment = ChooseSongBannerFragment.newInstance()
    private val recordFragment = ChooseSongRecordFragment.newInstance()
    private val hotSingerFragment = ChooseSongHotSingerFragment.newInstance()
    /**
     * The top-list children share one class and differ only in the MultiPlayList value passed in.
     */
    private val topWeekFragment = ChooseSongTopListFragment.newInstance(MultiPlayList.week)
    private val topFlyFragment = ChooseSongTopListFragment.newInstance(MultiPlayList.fly)
    private val topAntistrophicFragment =
        ChooseSongTopListFragment.newInstance(MultiPlayList.antistrophic)
    private val topChildFragment = ChooseSongTopListFragment.newInstance(MultiPlayList.child)
    private val hotThemeFragment = ChooseSongHotThemeFragment.newInstance()
    private val ktvFragment = ChooseSongTopListFragment.newInstance(MultiPlayList.ktv)
    private val tikTokFragment = ChooseSongTopListFragment.newInstance(MultiPlayList.tikTok)
    private val recommendTopicFragment = ChooseSongRecommendTopicFragment.newInstance()
    private val recommendSongsFragment = ChooseSongRecommendSongFragment.newInstance()


    /**
     * Only RefreshPriviNixRecord is handled, and it is just logged. All other messages are ignored.
     */
    private var observerSelected: Observer<SyncMessage> =
        Observer { t ->
            when (t) {
                is SyncMessage.RefreshPriviNixRecord -> {
                    LLog.d(TAG, "refresh PriviNix record")
                }
                else -> {}
            }
        }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager inserts the returned root into the
        // container.
        binding = FragmentChooseSongBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        // Lets LiveData used in the layout's binding expressions update with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but LiveData ignores a repeated observe call with the same observer
        // and owner, so the observer is not registered twice.
        vmEvents.messages.observe(viewLifecycleOwner, observerSelected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the child actually sitting in record_fl first, which after recreation is the
        // restored one, and falls back to the field. A null list value makes it!! throw.
        vmkSongRecord.privinixRecordLiveData.observe(viewLifecycleOwner, Observer {
            (childFragmentManager.findFragmentById(R.id.record_fl) as? ChooseSongRecordFragment
                ?: recordFragment).setPriviNixRecordList(it!!)
        })

        // 首次创建时添加所有子碎片: 头部banner、点歌记录、热门歌手以及其他多个列表碎片
        val transaction = childFragmentManager.beginTransaction()
        // The list is empty only on first creation. After a configuration change the manager
        // restores the children itself, and adding them again would duplicate them.
        if (childFragmentManager.fragments.isEmpty()) {
            transaction.add(
                R.id.banner_fl,
                bannerFragment
            ).show(bannerFragment)

            transaction.add(
                R.id.record_fl,
                recordFragment
            ).show(recordFragment)

            transaction.add(
                R.id.hot_singer_fl,
                hotSingerFragment
            ).show(
                hotSingerFragment
            )
            transaction.add(
                R.id.top_week_fl,
                topWeekFragment
            ).show(
                topWeekFragment
            )
            transaction.add(
                R.id.top_fly_fl,
                topFlyFragment
            ).show(
                topFlyFragment
            )
            transaction.add(
                R.id.top_antistrophic_fl,
                topAntistrophicFragment
            ).show(
                topAntistrophicFragment
            )
            transaction.add(
                R.id.top_child_fl,
                topChildFragment
            ).show(
                topChildFragment
            )
            transaction.add(
                R.id.hot_theme_fl,
                hotThemeFragment
            ).show(
                hotThemeFragment
            )
            transaction.add(
                R.id.ktv_fl,
                ktvFragment
            ).show(ktvFragment)
            transaction.add(
                R.id.tik_tok_fl,
                tikTokFragment
            ).show(tikTokFragment)
            transaction.add(
                R.id.recommend_topic_fl,
                recommendTopicFragment
            ).show(recommendTopicFragment)
            transaction.add(
                R.id.recommend_songs_fl,
                recommendSongsFragment
            ).show(recommendSongsFragment)
            // commit is asynchronous, so the children attach on a later pass of the main thread.
            transaction.commit()
        }

        binding.backTopLayout.setOnClickListener {
            binding.chooseSongContentSv.scrollTo(0, 0)
        }

        // Login is read once here and not observed, so a later change leaves the visibility as it
        // is until the view is created again. A null value counts as logged out and hides the
        // container.
        LLog.d(TAG, "isLogin:" + viewModel.isLogin.value.toString())
        if (viewModel.isLogin.value == true) {
            binding.recommendSongsFl.visibility = View.VISIBLE
        } else {
            binding.recommendSongsFl.visibility = View.GONE
        }
    }
}
