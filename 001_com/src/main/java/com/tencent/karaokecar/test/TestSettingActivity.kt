/*
 * A debug settings screen that shows two downloaded config files as text and toggles a log-upload
 * job. The activity binds its layout, attaches listeners, observes the view model's two LiveData
 * strings and then asks the view model to read both files. The checkbox starts from the view
 * model's upload flag, and each change is passed back to the view model.
 */
package com.tencent.karaokecar.test

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.le.log.LLog
import com.tencent.karaokecar.databinding.ActivityTestSettingBinding

class TestSettingActivity : AppCompatActivity() {
    private val TAG = "TestSettingActivity"
    private lateinit var viewBind: ActivityTestSettingBinding
    private val testSettingViewModel: TestSettingViewModel by viewModels()

    companion object {
        fun create(mContext: Context): Intent {
            return Intent(mContext, TestSettingActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind = ActivityTestSettingBinding.inflate(layoutInflater)
        setContentView(viewBind.root)

        // Listeners are attached before initData, so the setChecked call there can already reach
        // the checked-change listener.
        addViewListener()

        initDataOberve()

        //数据初始化
        initData()
    }


    private fun addViewListener() {
        viewBind.iconBack.setOnClickListener { finish() }

        viewBind.cbLogUpload.setOnCheckedChangeListener { buttonView, isChecked ->
            LLog.d(TAG, "isChecked:${isChecked}")
            // Keeps the selected state equal to the checked state, so the box's selection always
            // follows the toggle.
            buttonView.setSelected(isChecked)

            //开启日志上传任务
            testSettingViewModel.enableUpLoadLog(this, isChecked)
        }


    }

    private fun initDataOberve() {
        // Each observer fills its text view once the view model's background read posts a result.
        testSettingViewModel.micConfig.observe(this) {
            viewBind.tvMicConfig.text = it
        }

        testSettingViewModel.speakerConfig.observe(this) {
            viewBind.tvSpeakerConfig.text = it
        }
    }

    private fun initData() {
        testSettingViewModel.readSpeakerConfigFile(this)
        testSettingViewModel.readMicConfigFile(this)

        //回显功能开启状态
        viewBind.cbLogUpload.apply {
            LLog.d(TAG, "onCreate:isUpLoadLogFile =${testSettingViewModel.isUpLoadLogFile}")
            // The listener is already attached, so when this value differs from the box's current
            // state it fires and calls enableUpLoadLog with the same value.
            setChecked(testSettingViewModel.isUpLoadLogFile)
            isSelected = isChecked
        }

    }


}
