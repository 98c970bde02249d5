/*
 * Makes a TextView report itself as focused whenever it is activated, so TextView behavior that
 * checks isFocused, such as marquee scrolling, also runs for activated views without real focus.
 */
package com.lordaren.ktv.plugin.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class MarqueeTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : TextView(context, attrs, defStyleAttr) {
    val TAG = "MarqueeTextView"

    override fun isFocused(): Boolean {
        return isActivated || super.isFocused()
    }
}
