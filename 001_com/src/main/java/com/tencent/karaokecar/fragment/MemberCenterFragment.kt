/*
 * Shows a member screen for the user passed in through navigation arguments, and lets the user
 * pick among three cards that set the selected-count and cost text. The user comes from the args
 * in onCreate, the binding is inflated in onCreateView, and onViewCreated binds the user and wires
 * the click listeners, so the views and the user are both ready before any listener can run.
 */
package com.tencent.karaokecar.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.tencent.karaokecar.databinding.FragmentMemberCenterBinding
import com.tencent.karaokecar.repository.bean.UserInfo
import com.tencent.karaokecar.utils.FragmentUtil

class MemberCenterFragment : Fragment() {

    /**
     * Resolved lazily from the fragment's arguments through MemberCenterFragmentArgs.fromBundle,
     * so the first access throws if the bundle has no non-null userInfo.
     */
    private val args: MemberCenterFragmentArgs by navArgs()
    lateinit var binding: FragmentMemberCenterBinding
    lateinit var userInfo: UserInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userInfo = args.userInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMemberCenterBinding.inflate(inflater,container,false)
        // Gives the layout's data bindings the view's lifecycle, so they update only while the
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backIv.setOnClickListener {
            FragmentUtil.navigateUp(findNavController())
        }
        binding.userInfo = userInfo
        // Assignment rather than OR makes strike-through the only paint flag left on this text
        // view.
        binding.twelveAllOriginalMoneyTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Each card tap overwrites both texts, so the last card tapped wins; the twelve and three
        // cards show the same cost, 199.
        binding.twelveCard.setOnClickListener {
            binding.currentSelectTv.text = "12"
            binding.costTv.text = "199"
        }
        binding.threeCard.setOnClickListener {
            binding.currentSelectTv.text = "3"
            binding.costTv.text = "199"
        }
        binding.oneCard.setOnClickListener {
            binding.currentSelectTv.text = "1"
            binding.costTv.text = "79"
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            MemberCenterFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
