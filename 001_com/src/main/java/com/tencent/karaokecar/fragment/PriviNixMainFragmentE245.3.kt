package com.tencent.karaokecar.fragment

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.ViewGroup.MarginLayoutParams
import android.widget.RelativeLayout
import com.le.log.LLog
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.databinding.LayoutKaraokeScoreLevelRelativeBinding
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.utils.ScreenUtils
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.midi.ScoreBarView

class PriviNixMainFragmentE245 : BaseFragment(), LyricView.LyricListener, KaraokeCallbacks, PriviNixBiz,
    SmartScreenAdapt.OnScreenAvailableSizeChangeListener, KeyDownListener {

    companion object {
        private val TAG= PriviNixMainFragmentE245::class.java.simpleName
    }

    private var adjustMidiOnce=false
    lateinit var binding:LayoutPrivinixMainE245Binding
   private  fun adjustLyricSize() {
        //根据屏幕高度调整歌词字体大小
        val dm= DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(dm)
        val hdp=ScreenUtils.px2sp(1* dm.heightPixels.toFloat())
        // Lyric size scales with screen height in sp. At 1080px and density 2 that is 540sp,
        // giving scale 1 and 45sp.
        val scaleH = hdp / 540f
        var basesp = 45
        var tsz = basesp * scaleH
        var res = ScreenUtils.sp2px(tsz)
        LLog.d(TAG, "adjustLyricSize basesp ${basesp} tsz $tsz" +
                " res $res hdp $hdp")
        vmPriviNix.lightTextSize.set(res)
        // Unlit lines are 80% of the lit size.
        vmPriviNix.privinixUnLightTextSize.set((res*0.80f).toInt())

        basesp=51
        // This second size uses an 800sp base, so 51sp at 800sp of height, or about 34sp at 540sp.
        tsz = basesp * (hdp / 800)
        res = ScreenUtils.sp2px(tsz)
        vmPriviNix.lightTextSizeLyric.set(res)
        vmPriviNix.privinixUnLightTextSizeLyric.set((res*1f).toInt())
        val lyricParam = binding.mvLrc.getLyricParam()

        lyricParam.textSize = res
        lyricParam.lightTextSize = res
        lyricParam.lightUnSelectTextSize = res
        LLog.d(TAG, "lyricParam lightTextSize ${lyricParam.lightTextSize} textSize ${lyricParam.textSize}" +
                " lightUnSelectTextSize ${lyricParam.lightUnSelectTextSize}"
        )
        binding.mvLrc.updateParams(lyricParam)
    }
    //按可用屏幕大小调整midi视图与打分条的布局
     private fun ajdustMidiLayoutSizes() {

       // Runs only while adjustMidiOnce is true. It is cleared at the end, so each arming lays out
       // the views once.
       if(!adjustMidiOnce){
           return
       }
        // Checked before any requireActivity()/requireContext() call, which would throw when the
        // fragment is detached.
        if(activity ==null){
            LLog.e(TAG, "ajdustMidiLayoutSizes activity is null")
            return
        }
        val outRect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect);
        midiView = binding.midiView
        val h= ScreenUtils.getStatusHeight(requireContext())
        LLog.d(TAG, "测试 dp 与 sp 是否一致：" +
                " px2sp ${ScreenUtils.px2sp(100.0f)} px2dp ${ScreenUtils.px2dp(100.0f)} statusH $h")
        val outH= outRect.bottom-outRect.top
        val outW=  outRect.right-outRect.left
        val outHdp= ScreenUtils.pxToDp(requireContext(), outH)
        val outWdp= ScreenUtils.pxToDp(requireContext(), outW)
        val hwpx=binding.privinixMainView.height*0.5046f
        val wwpx=binding.privinixMainView.width
        val hwndp= ScreenUtils.pxToDp(requireContext(), hwpx)
        val wwndp= ScreenUtils.pxToDp(requireContext(), wwpx)
        val availableh = SmartScreenAdapt.getInstance().availableHeight //屏幕自定义区域
        val availablew = SmartScreenAdapt.getInstance().availableWidth
        val availableHdp= ScreenUtils.pxToDp(requireContext(), (availableh*0.5046296f))
        val availableWdp= ScreenUtils.pxToDp(requireContext(), (availablew*1f))

        // 272.5 is 540 × 0.5046296, so the scale is 1.0 when the available height is 540dp. At
        // 720dp it is 720 × 0.5046296 / 272.5 ≈ 1.33.
        val reScoleh = availableHdp / 272.5f
        val scaleMin =reScoleh
        val lpm = LayoutKaraokeScoreLevelRelativeBinding.bind(midiView.getScoreBarView())
        val scorebarH=167f*scaleMin //以167为基准

        LLog.e(
            TAG,
            "outRect $outRect h $outH w $outW hndp $outHdp wndp $outWdp factor $reScoleh"
        )
        LLog.e(TAG, "outRect $outRect h ${binding.privinixMainView.height} " +
                "w ${binding.privinixMainView.width} khdp $hwndp kwdp $wwndp")
        LLog.e(
            TAG,
            "outRect $outRect h $availableh w ${availablew} " +
                    "shdp ${ScreenUtils.pxToDp(requireContext(), availableh.toFloat())}" +
                    " swdp ${ScreenUtils.pxToDp(requireContext(), availablew.toFloat())}"
        )

        LLog.d(
            TAG, "ajdustMidiLayoutSizes scoreBarView width" +
                    " ${ScreenUtils.px2dp(midiView.getScoreBarView().width)} height ${ScreenUtils.px2dp(midiView.getScoreBarView().height)}"
        )
        var targetdp=60.0f
        var targetpaintStrokeWidth=6f//画笔默认宽度
            targetdp*= scaleMin
            targetpaintStrokeWidth*= scaleMin
        LLog.d(
            TAG, "ajdustMidiLayoutSizes wdp $availableWdp hdp $availableHdp targetdp $targetdp targetpaintStrokeWidth $targetpaintStrokeWidth"
        )
        val mIntonationViewerParam =
            midiView.intonationViewGroup.intonationView.intonationViewerParam
        val intonationViewGroupLayoutParams =
            midiView.intonationViewGroup.parent as RelativeLayout

        //判定线距左边界的位置
        var midiwidthPctpx=0.234375f
        // The judgment line sits at 0.234375 of the available width, e.g. 1280dp × 0.234375 =
        // 300dp from the left.
        val mCurrentDistance=midiwidthPctpx*availableWdp

        mIntonationViewerParam.mLineXPositionPx =ScreenUtils.dpToPx(requireContext(), mCurrentDistance)
        //每毫秒所占的像素
        var perms=ScreenUtils.dpToPx(requireContext(),90.0f)/1000.0
        mIntonationViewerParam.mLengthPxPreMs =perms
        // Notes scroll at 90dp per second. At density 2 that is 180px/1000 = 0.18 px/ms, so the
        // judgment line at 600px is 600/0.18 ≈ 3333ms of lead-in ahead of it.
        mIntonationViewerParam.mLeftDurationMs =mIntonationViewerParam.mLineXPositionPx /mIntonationViewerParam.mLengthPxPreMs
        // Truncates to an Int: 1/0.18 ≈ 5.56 becomes 5 px-per-ms units.
        mIntonationViewerParam.mLengthPrePx =(1/perms).toInt() //1/pre(px/ms)
        // The intonation container is 60dp tall at scale 1.
        intonationViewGroupLayoutParams.layoutParams.height = ScreenUtils.dpToPx(requireContext(),
            targetdp.toFloat()).toInt()

        mIntonationViewerParam.mNoteMissPaint
            .setStrokeWidth(ScreenUtils.dpToPx(requireContext(), targetpaintStrokeWidth))
        mIntonationViewerParam.mNoteHitPaint
            .setStrokeWidth(ScreenUtils.dpToPx(requireContext(), targetpaintStrokeWidth))
        //音轨颜色改为半透明
        val color = mIntonationViewerParam.mNoteMissPaint.color
        // ANDing with 0x66ffffff caps alpha at 0x66 and leaves RGB unchanged. An opaque colour
        // goes to about 40% alpha. Repeating the mask changes nothing.
        mIntonationViewerParam.mNoteMissPaint.color = color and 0x66ffffff
        mIntonationViewerParam.mNoteHitPaint.color = mIntonationViewerParam.mNoteHitPaint.color and 0x66ffffff
        //scoreview size
        val mlp=lpm.scoreBarBg.layoutParams as MarginLayoutParams
        val mlp1=lpm.scoreGetProgress.layoutParams as MarginLayoutParams
        val mlp2=lpm.textScore.layoutParams as MarginLayoutParams
        val mlp3=lpm.musicLevelSSS.layoutParams as MarginLayoutParams
        val mlp4=lpm.musicLevelSS.layoutParams as MarginLayoutParams
        val mlp5=lpm.musicLevelS.layoutParams as MarginLayoutParams
        val mlp6=lpm.musicLevelA.layoutParams as MarginLayoutParams
        val mlp7=lpm.musicLevelB.layoutParams as MarginLayoutParams
        val mlp8=lpm.musicLevelC.layoutParams as MarginLayoutParams
        val gapsss=lpm.gapSss.layoutParams as MarginLayoutParams

        // Reads scoreBarBg's height before resetLayoutParam rescales it below. Moving this after
        // that call would change the factor.
        val factorMlpH=scorebarH/ScreenUtils.pxToDp(
            requireContext(),
            mlp.height)
        val mlpaverage= ScreenUtils.dp2px(24f)* factorMlpH
        val mlpprogressH= ScreenUtils.dp2px(13.5f)* factorMlpH
        lpm.scoreGetProgress.layoutParams.height=mlpprogressH.toInt()
        (midiView.getScoreBarView() as ScoreBarView).averageDistance=mlpaverage.toInt()
        (midiView.getScoreBarView() as ScoreBarView).marginBottom=mlpprogressH.toInt()
        LLog.d(TAG, "a a ${ScreenUtils.pxToDp(requireContext(),mlpaverage)} b ${ScreenUtils.pxToDp(requireContext(),mlpprogressH)} progressFactor $factorMlpH")
        //按比例缩放打分条各元素
        resetLayoutParam(lpm.scoreBarBg.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.textScore.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelSSS.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelSS.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelS.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelA.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelB.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelC.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapSss.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapSs.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapS.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapA.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapB.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapC.layoutParams as MarginLayoutParams,scaleMin)
        //所有分隔线使用同一上边距
        val gapTop=((lpm.gapSss.layoutParams as MarginLayoutParams).topMargin*scaleMin).toInt()
        resetLayoutParamMargin(lpm.gapSss.layoutParams as MarginLayoutParams,0,gapTop)
        resetLayoutParamMargin(lpm.gapSs.layoutParams as MarginLayoutParams,0,gapTop)
        resetLayoutParamMargin(lpm.gapS.layoutParams as MarginLayoutParams,0,gapTop)
        resetLayoutParamMargin(lpm.gapA.layoutParams as MarginLayoutParams,0,gapTop)
        resetLayoutParamMargin(lpm.gapB.layoutParams as MarginLayoutParams,0,gapTop)
        resetLayoutParamMargin(lpm.gapC.layoutParams as MarginLayoutParams,0,gapTop)


        resetLayoutParamMargin(mlp2,0,ScreenUtils.dp2px(7f* scaleMin))

        //等级图标上边距
        var offsetp=ScreenUtils.dp2px(24f)*scaleMin
        val offsetGap=ScreenUtils.dp2px(2f)*scaleMin
        // The icon top is offset minus icon height, so the SSS icon's bottom lands at the offset.
        // SS and the lower levels land offsetGap lower. At scale 1 and density 2 that is 48px and
        // 52px.
        mlp3.topMargin=(offsetp- lpm.musicLevelSSS.layoutParams.height).toInt()
        offsetp+=offsetGap
        mlp4.topMargin= (offsetp- lpm.musicLevelSS.layoutParams.height).toInt()
        mlp5.topMargin= (offsetp- lpm.musicLevelS.layoutParams.height).toInt()
        // A, B and C share S's margin, which assumes equal icon heights.
        mlp6.topMargin= mlp5.topMargin
        mlp7.topMargin= mlp5.topMargin
        mlp8.topMargin= mlp5.topMargin
        lpm.textScore.textSize=12f*scaleMin
        // The progress bar is 75% of the background width, centred. For a 200px background that
        // gives 150px, with 25px added to the background's left margin.
        mlp1.width= (lpm.scoreBarBg.layoutParams.width*0.75f).toInt()
        mlp1.leftMargin= mlp.leftMargin+ ((lpm.scoreBarBg.layoutParams.width-mlp1.width)*0.5).toInt()
        // Bottom and top margins scale by the score bar height factor, not scaleMin.
        mlp1.bottomMargin= (mlp1.bottomMargin*factorMlpH).toInt()
        mlp1.topMargin= (mlp1.topMargin*factorMlpH).toInt()
        adjustMidiOnce=false
    }


}
