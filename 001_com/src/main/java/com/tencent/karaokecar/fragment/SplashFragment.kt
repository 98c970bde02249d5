/*
 * Shows the splash layout and leaves it when the screen's available size is reported, by passing
 * the NavController to FragmentUtil.navigateUp. In onCreate it subscribes to size changes and, if
 * no user is logged in yet, to login events. onDestroy drops both subscriptions, which ties them
 * to the fragment's lifetime.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.utils.FragmentUtil

class SplashFragment : Fragment(), SmartScreenAdapt.OnScreenAvailableSizeChangeListener,
    SimpleLoginManger.LoginListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SmartScreenAdapt.getInstance().registerOnScreenAvailableSizeChangeListener(this, true)
        if (!SimpleLoginManger.isLogin()) {
            // Added only while nobody is logged in; onDestroy removes it whether or not it was
            // added.
            SimpleLoginManger.addLoginListener(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        SimpleLoginManger.removeLoginListener(this)
        SmartScreenAdapt.getInstance().unregisterOnScreenAvailableSizeChangeListener(this)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment with an empty arguments bundle.
         *
         * @return A new instance of fragment SplashFragment.
         */
        @JvmStatic
        fun newInstance() =
            SplashFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onScreenAvailableSizeChange(availableWidth: Int, availableHeight: Int) {
        LLog.d("SplashFragment ", "onScreenAvailableSizeChange")
        // Leaving is driven by the size report, not by login, so the splash stays until a report
        // arrives.
        FragmentUtil.navigateUp(findNavController())
    }

    override fun onLogout() {
        //no-op
    }

    override fun onLoginSuccess() {
    }
}
