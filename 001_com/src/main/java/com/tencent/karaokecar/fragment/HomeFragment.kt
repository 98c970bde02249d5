/*
 * Serves as the app's home screen: on first creation it navigates to the splash screen, then it
 * hosts three tab pages in a child container and routes navigation requests to other screens. The
 * three tab fragments are created once and kept as fields, and the radio group switches between
 * them by hiding and showing them in one child transaction, so each page keeps its state. Screens
 * elsewhere in the activity post SyncMessage values to the shared view model, and the observer
 * here turns each one into a navigation action. A login listener is added when the view is created
 * and removed in onDestroy.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.databinding.HomeFragmentBinding
import com.tencent.karaokecar.dialog.CommonDialog
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class HomeFragment : BaseFragment() {

    companion object{
        val TAG="HomeFragment"
    }
    lateinit var binding: HomeFragmentBinding
    private var handler = Handler()
    /**
     * Each tab page is built once per HomeFragment instance, and the same objects are reused on
     * every tab switch, so switching tabs hides and shows them rather than recreating them.
     */
    val chooseSongFragment=ChooseSongFragment.newInstance()
    val mineFragment=MineFragment.newInstance()
    val coverSingFragment=CoverSingFragment.newInstance()
    /**
     * Scoped to the activity, so this is the same view model instance that other fragments in the
     * activity use to post navigation messages.
     */
    private val vmEvents: VMSyncMessages by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigating from onCreate puts the splash screen on top of this screen only on first
        // creation, not when the fragment is restored from saved state.
        if (savedInstanceState == null) {
            FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToSplashFragment())
        }
    }

    override fun onCreateSkinView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        SimpleLoginManger.removeLoginListener(loginListener)
    }

    private var loginListener=object :SimpleLoginManger.LoginListener{
        override fun onLoginSuccess() {
            lifecycleScope.launch {
            }
        }
        override fun onLogout() {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG,findNavController().toString())

        binding.searchTv.setOnClickListener {
            FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToSearchRecommendFragment())
        }
        binding.exitTv.setOnClickListener {
            // The confirm callback ends the whole process with status 0; cancelling only closes
            // the dialog.
            CommonDialog.showDialog(childFragmentManager,"确定退出K歌？","确定","取消",{
                exitProcess(status = 0)
            })
        }

        SimpleLoginManger.addLoginListener(loginListener)
        // Each change of the checked tab builds a single transaction: FragmentUtil.addFragment is
        // called for the selected page, the other two pages are hidden and the selected one is
        // shown, then everything is committed together. An id that matches no branch commits an
        // empty transaction.
        binding.homeTabRadiogroup.setOnCheckedChangeListener{radioGroup: RadioGroup?, i: Int ->
            val transaction = childFragmentManager.beginTransaction()
            when (i) {
                R.id.radio_cover_singing -> {
                    FragmentUtil.addFragment(childFragmentManager,transaction, R.id.home_fragment_replace,coverSingFragment)
                    transaction.hide(mineFragment)
                    transaction.hide(chooseSongFragment)
                    transaction.show(coverSingFragment)
                }
                R.id.radio_main -> {
                    FragmentUtil.addFragment(childFragmentManager,transaction, R.id.home_fragment_replace, chooseSongFragment)
                    transaction.hide(mineFragment)
                    transaction.hide(coverSingFragment)
                    transaction.show(chooseSongFragment)
                }
                R.id.radio_mine -> {
                    FragmentUtil.addFragment(childFragmentManager,transaction, R.id.home_fragment_replace, mineFragment)
                    transaction.hide(chooseSongFragment)
                    transaction.hide(coverSingFragment)
                    transaction.show(mineFragment)
                }
            }
            transaction.commit()
        }
        binding.homeTabIcon.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

            }

        })
        initContent()
    }

    /**
     * Maps each message subtype to one navigation action, passing the message's payload as
     * arguments; subtypes not listed here are ignored.
     */
    private var syncProcess=object :Observer<SyncMessage> {
        override fun onChanged(ins: SyncMessage) {
            if (ins is SyncMessage.NavigateThemeDetail){
                Log.d(TAG,"NavigateThemeDetail")
                FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToThemeDetailFragment(ins.type))
            }else if(ins is SyncMessage.NavigateSetting){
                FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToSettingFragment())
            }else if(ins is SyncMessage.NavigateThemeList){
                FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToThemeListFragment(ins.classList))
            }else if(ins is SyncMessage.NavigateRecommendTopic){
                FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToRecommendTopicFragment())
            }else if(ins is SyncMessage.NavigateRecommendSong){
                FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToRecommendSongFragment())
            }else if(ins is SyncMessage.NavigateProductList){
                FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToProductListFragment())
            }else if (ins is SyncMessage.GotoRecommendPage){
                FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToSearchRecommendFragment())
            }else if (ins is SyncMessage.NavigateMemberCenter){
                FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToMemberCenterFragment(ins.userInfo))
            }else if (ins is SyncMessage.GotoSingerSelectionPage){
                FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToSingerSelectionFragment())
            }else if (ins is SyncMessage.NavigateSingerDetail){
                // The singer detail screen takes the id, cover and name from the message's
                // singerInfo as three separate arguments.
                FragmentUtil.navigateFragment(findNavController(),HomeFragmentDirections.actionHomeFragmentToSingerDetailFragment(ins.singerInfo.singer_id,ins.singerInfo.singer_cover,ins.singerInfo.singer_name))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Bound to viewLifecycleOwner, so LiveData drops this observer when the view is destroyed.
        // A later onStart with the same owner and observer adds nothing new, so each message is
        // handled once per view.
        vmEvents.messages.observe(viewLifecycleOwner,syncProcess)
    }

    /**
     * Puts the choose-song tab in place as the default page when the view is set up.
     */
    private fun initContent(){
        val transaction = childFragmentManager.beginTransaction()
        // FragmentUtil.addFragment is called only when the child manager holds no fragments yet.
        // The first time, this adds the choose-song page; otherwise the page is only shown.
        if (childFragmentManager.fragments.isEmpty()){
            FragmentUtil.addFragment(childFragmentManager,transaction, R.id.home_fragment_replace, chooseSongFragment)
        }
        transaction.show(chooseSongFragment).commit()
    }
}
