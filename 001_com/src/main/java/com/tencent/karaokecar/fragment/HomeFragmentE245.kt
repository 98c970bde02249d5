/*
 * Hosts the home screen: a radio group switches one child container between a song-choosing
 * fragment and a personal fragment by hiding one and showing the other, and navigation messages
 * from an activity-wide message stream are turned into Navigation actions. Two observers read that
 * same stream. One is tied to the view lifecycle and navigates. The other is registered forever
 * and selects a tab, either at once when the fragment is resumed or by storing it in homePageId
 * for onResume to apply. Checking a radio button in code runs the same checked-change listener as
 * a tap, so every tab switch, including those from messages and from the login fallback, takes one
 * transaction path.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.HomeFragmentBinding
import com.tencent.karaokecar.dialog.CommonDialog
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.tencent.skin.base.SkinFragment

class HomeFragmentE245 : SkinFragment() {
    private val TAG = HomeFragmentE245::class.java.simpleName
    /**
     * Set only between onCreateSkinView and onDestroyView; the non-null getter below throws
     * outside that window, so callbacks that can run without a view, like selectHomePage, check
     * isResumed before touching it.
     */
    private var _binding: HomeFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Both child fragments are created once per home fragment and kept for its lifetime, so
     * switching tabs hides and shows the same instances instead of recreating them.
     */
    private val chooseSongFragment = ChooseSongFragmentE245.newInstance()
    private val mineFragment = MineFragmentE245.newInstance()

    /**
     * Activity-scoped, so the message stream and the user data are shared with other fragments of
     * the same activity.
     */
    private val vmEvents: VMSyncMessages by activityViewModels()
    private val vmMine: VMMine by activityViewModels()
    /**
     * Radio button id of a tab requested by a message while this fragment was not resumed; 0 means
     * nothing is pending, because neither branch of the when in onResume matches it.
     */
    private var homePageId: Int = 0


    /**
     * True only when the fragment is added, not hidden and visible; a fragment that is hidden or
     * not yet added counts as not shown.
     */
    private fun checkFragmentShow(targeFragment: Fragment): Boolean {
        if (targeFragment.isAdded) {
            if (!targeFragment.isHidden && targeFragment.isVisible) {
                return true
            }
        }
        return false
    }

    private fun initContent() {
        //首先检查点击的Fragment是否已经显示，若已显示就不做任何事情了
        if (checkFragmentShow(chooseSongFragment)) {
            LLog.d(TAG, "chooseSongFragment showing")
            return
        }
        // Adds and shows the song fragment only when the main tab is checked and the child manager
        // holds no fragment at all, so a second call does not add it again.
        if (binding.radioMain.isChecked && childFragmentManager.fragments.isEmpty()) {
            val transaction = childFragmentManager.beginTransaction()
            FragmentUtil.addFragment(
                childFragmentManager,
                transaction,
                R.id.home_fragment_replace,
                chooseSongFragment
            )
            transaction.show(chooseSongFragment).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.d(TAG, "onCreate")
    }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HomeFragmentBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        vmEvents.messages.removeObserver(selectHomePage)
        SimpleLoginManger.removeLoginListener(loginListener)
        LLog.i(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onResume() {
        super.onResume()
        LLog.d(TAG, "onResume")
        //界面显示后发送消息给底部迷你播放器
        vmEvents.messages.setValue(SyncMessage.ShowMinibar(true))

        // Applies a tab stored while the fragment was not resumed, then resets it to 0 so it is
        // applied once; setting isChecked fires the radio group's checked-change listener, which
        // runs the fragment transaction. Example: SelectHomePage with page 2 arriving while
        // stopped stores R.id.radio_mine, and the next resume checks the mine button.
        when (homePageId) {
            R.id.radio_main -> {
                binding.radioMain.isChecked = true
                homePageId = 0
            }
            R.id.radio_mine -> {
                binding.radioMine.isChecked = true
                homePageId = 0
            }
        }

    }
    //观察点歌台相关的的消息

    private var syncProcess: Observer<SyncMessage> = Observer<SyncMessage> { message ->
        LLog.d(TAG, "SyncMessage:" + message)
        // Maps each navigation message to its generated Navigation action, passing payload fields
        // as arguments; any other message falls through to the empty else. An exception thrown
        // while navigating is caught and only logged, so the user stays on the home screen.
        try {
            when (message) {
                //进入主题页面
                is SyncMessage.NavigateThemeDetail -> {
                    Log.d(TAG, "NavigateThemeDetail")
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToThemeDetailFragmentE245(
                            message.type,
                            null
                        )
                    FragmentUtil.navigateFragment(findNavController(), action)
                }
                //进入QQ音乐页面
                is SyncMessage.NavigateQMusic -> {
                    Log.d(TAG, "NavigateThemeDetail")
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToQMusicFragment()
                    FragmentUtil.navigateFragment(findNavController(), action)
                }

                //设置界面
                is SyncMessage.NavigateSetting -> {
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToSettingFragmentE245()
                    FragmentUtil.navigateFragment(findNavController(), action)
                }
                //主题类型展开页
                is SyncMessage.NavigateThemeList -> {
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToThemeListFragmentE245(
                            message.classList
                        )
                    FragmentUtil.navigateFragment(findNavController(), action)
                }
                //查看更多推荐
                is SyncMessage.NavigateRecommendTopic -> {
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToRecommendTopicFragment()
                    FragmentUtil.navigateFragment(findNavController(), action)
                }

                //推荐歌曲
                is SyncMessage.NavigateRecommendSong -> {
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToRecommendSongFragment()
                    FragmentUtil.navigateFragment(findNavController(), action)
                }

                //已点歌曲
                is SyncMessage.NavigateProductList -> {
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToProductListFragmentE245()
                    FragmentUtil.navigateFragment(findNavController(), action)
                }

                //进入到歌手选歌页
                is SyncMessage.GotoSingerSelectionPage -> {
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToSingerSelectionFragmentE245()
                    FragmentUtil.navigateFragment(findNavController(), action)
                }
                //歌手详情页
                is SyncMessage.NavigateSingerDetail -> {
                    // The singer's id, cover and name are passed as three separate arguments
                    // rather than as one object.
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToSingerDetailFragmentE245(
                            message.singerInfo.singer_id,
                            message.singerInfo.singer_cover,
                            message.singerInfo.singer_name
                        )
                    FragmentUtil.navigateFragment(findNavController(), action)
                }
                is SyncMessage.NavigateCategoryList -> {
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToCategoryListFragment(
                            message.category
                        )
                    FragmentUtil.navigateFragment(findNavController(), action)
                }
                is SyncMessage.NavigateCollection -> {
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToCollectionFragmentE245()
                    FragmentUtil.navigateFragment(findNavController(), action)
                }
                is SyncMessage.NavigatePriviNixRecord -> {
                    val action =
                        HomeFragmentE245Directions.actionHomeFragmentE245ToPriviNixRecordFragmentE245()
                    FragmentUtil.navigateFragment(findNavController(), action)
                }
                else -> {}
            }
        } catch (e: Exception) {
            LLog.e(TAG, e.message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so navigation messages are only handled while the view
        // exists and findNavController is never called without one.
        vmEvents.messages.observe(viewLifecycleOwner, this.syncProcess)
        //处理选择其他页的通知
        vmEvents.messages.observeForever(this.selectHomePage)
        LLog.d(TAG, "onViewCreated loginListener $loginListener")

        // 进入搜索推荐页
        binding.searchTv.setOnClickListener {
            val action =
                HomeFragmentE245Directions.actionHomeFragmentE245ToSearchRecommendFragmentE245()
            FragmentUtil.navigateFragment(findNavController(), action)
        }

        binding.exitTv.setOnClickListener {
            // The process exits only when the dialog's confirm action runs.
            CommonDialog.showDialog(childFragmentManager, "确定退出K歌？", "确定", "取消") {
                System.exit(0)
            }
        }

        SimpleLoginManger.addLoginListener(this.loginListener)
        binding.homeTabRadiogroup.setOnCheckedChangeListener { radioGroup, resId ->
            LLog.d(
                TAG,
                "setOnCheckedChangeListener 点歌台：${binding.radioMain.isChecked}  我的：${binding.radioMine.isChecked}"
            )

            // A transaction is begun on every checked change, but the early returns below leave it
            // uncommitted, so only an actual tab switch commits.
            val transaction = childFragmentManager.beginTransaction()
            // 如果所需显示的界面是K歌首页
            if (resId == R.id.radio_main && binding.radioMain.isChecked) {
                    LLog.d(TAG, "select main")
                    //首先检查点击的Fragment是否已经显示，若已显示就不做任何事情了
                    if (checkFragmentShow(chooseSongFragment)) {
                        LLog.d(TAG, "chooseSongFragment showing")
                        return@setOnCheckedChangeListener
                    }
                    FragmentUtil.addFragment(
                        childFragmentManager,
                        transaction,
                        R.id.home_fragment_replace,
                        chooseSongFragment
                    )
                    transaction.hide(mineFragment)
                    transaction.show(chooseSongFragment)
                }

            // 如果所需显示的界面是个人中心
            else if ((resId == R.id.radio_mine && binding.radioMine.isChecked)) {
                    LLog.d(TAG, "select mine")
                    // Without a login the main button is checked again, which re-enters this
                    // listener with R.id.radio_main and shows the song fragment instead.
                    if (!SimpleLoginManger.isLogin()) {
                        LLog.e(TAG, "no login")
                        //无法跳转后，保持选中K歌首页
                        binding.radioMain.isChecked = true
                        return@setOnCheckedChangeListener
                    }
                    //首先检查点击的Fragment是否已经显示，若已显示就不做任何事情了
                    if (checkFragmentShow(mineFragment)) {
                        LLog.d(TAG, "mineFragment showing")
                        return@setOnCheckedChangeListener
                    }
                    FragmentUtil.addFragment(
                        childFragmentManager,
                        transaction,
                        R.id.home_fragment_replace,
                        mineFragment
                    )
                    // Hiding the other fragment before showing this one keeps exactly one of the
                    // two visible in the shared container.
                    transaction.hide(chooseSongFragment)
                    transaction.show(mineFragment)
            }

            transaction.commit()
        }
        // Returning true on ACTION_UP when login() reports false consumes the release, so the
        // button never handles the tap and the mine tab is not checked; other events, and a
        // successful login, pass through.
        binding.radioMine.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    LLog.e(TAG, "onTouch")
                    if (!SimpleLoginManger.login()) {
                        LLog.e(TAG, "no login")
                        return true
                    }
                }
                return false
            }
        })
        // At startup no checked change has to occur, so initContent builds its own transaction to
        // put the song fragment in place.
        initContent()
        // User and VIP data are requested on every view creation through the activity-scoped
        // VMMine.
        vmMine.fetchUserInfo()
        vmMine.getVipInfo()
    }

    /**
     * 监听切换首页标签的消息
     */
    private var selectHomePage: Observer<SyncMessage> = Observer<SyncMessage> { msg ->
        when (msg) {
            is SyncMessage.SelectHomePage -> {
                // Page 0 picks the main tab and page 2 the mine tab; any other page value is
                // ignored. When not resumed the view may be gone and binding would throw, so the
                // choice is stored in homePageId for onResume.
                Log.d(TAG, "SelectHomePage")
                when (msg.page) {
                    0 ->
                        if (isResumed) {
                            binding.radioMain.isChecked = true
                        } else {
                            homePageId = R.id.radio_main
                        }

                    2 ->
                        if (this.isResumed) {
                            binding.radioMine.isChecked = true
                        } else {
                            homePageId = R.id.radio_mine
                        }
                }

            }

            is SyncMessage.GotoRecommendPage -> {
                // A recommend-page request always selects the main tab, using the same
                // resumed-or-deferred rule as SelectHomePage.
                Log.d(TAG, "GotoRecommendPage")
                if (this.isResumed) {
                    binding.radioMain.isChecked = true
                } else {
                    homePageId = R.id.radio_main
                }

            }
            is SyncMessage.LoginError -> {
                // A login error also returns to the main tab, which, unlike the mine tab, needs no
                // login in the checked-change listener.
                Log.d(TAG, "LoginError")
                if (this.isResumed) {
                    binding.radioMain.isChecked = true
                } else {
                    homePageId = R.id.radio_main
                }
            }
            else -> {}
        }
    }
    /**
     * The same instance is added in onViewCreated and removed in onDestroy, so the removal matches
     * the registration.
     */
    private var loginListener =
        object : SimpleLoginManger.LoginListener {

            override fun onLoginSuccess() {
            }

            override fun onLogout() {
            }

        }
}
