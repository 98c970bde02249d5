/*
 * onCreateView turns the fixed rows list into a scrolling column of horizontal lines built in
 * code. Each line has a value label, an input for rows that have a getter, and one button. A click
 * passes the input text to the row's setter and shows any exception's message as a toast. It then
 * rereads the getter, so the label shows the setting's current value.
 */
package com.lordaren.ktv.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lordaren.ktv.widget.KGToast
import com.lordaren.ktv.widget.base.KtvBaseFragment

/**
 * The SDK's developer settings page (/ktv/setting): one row per setting with its current value, a
 * field and a button that sets the field's text (a row without a value only acts).
 */
class DevSettingFragment : KtvBaseFragment() {

    /**
     * A null getter marks an action row: it gets no input on screen, so its setter always receives
     * the empty text of an unused field.
     */
    private class Row(val title: String, val getter: (() -> String?)?, val setter: (String) -> Unit)

    private val rows = listOf(
        Row("服务端配置 (0 开 / 1 关)", ServerConfigGetter, ServerConfigSetter),
        Row("开发开关", DevSwitchGetter, DevSwitchSetter),
        Row("兜底 MV", BackupMvEnabledGetter, BackupMvEnabledSetter),
        Row("MV", MvEnabledGetter, MvEnabledSetter),
        Row("视频清晰度", VideoHeightGetter, VideoHeightSetter),
        Row("公共 UI", ShowPublicUiGetter, ShowPublicUiSetter),
        Row("听歌模式测试", TestPlayModeListenGetter, TestPlayModeListenSetter),
        Row("清除登录 token", null, ClearTokenAction),
        Row("打分开关", OpenScoreGetter, OpenScoreSetter),
        Row("额外开发开关", ExtraDevSwitchGetter, ExtraDevSwitchSetter),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        rows.forEach { row ->
            val line = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            val value = TextView(context)
            val input = EditText(context).apply { hint = row.title }
            // Used for the first draw and after every click; a null getter or a null value leaves
            // nothing after the colon.
            fun show() {
                value.text = "${row.title}: ${row.getter?.invoke() ?: ""}"
            }
            show()
            val set = Button(context).apply {
                text = if (row.getter == null) "执行" else "设置"
                setOnClickListener {
                    // runCatching stops a failing setter, for example one that can't parse the
                    // text, from crashing the page.
                    runCatching { row.setter(input.text.toString()) }
                        .onFailure { KGToast.show("${row.title}: ${it.message}") }
                    show()
                }
            }
            // The label and input share the spare width equally through weight 1, while the button
            // keeps its own width.
            line.addView(value, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (row.getter != null) {
                line.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            line.addView(set)
            list.addView(line)
        }
        return ScrollView(context).apply { addView(list) }
    }
}
