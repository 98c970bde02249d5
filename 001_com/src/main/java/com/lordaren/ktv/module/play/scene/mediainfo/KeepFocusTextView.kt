/*
 * A plain TextView subclass with no added behaviour; @JvmOverloads lets it be built in code or
 * inflated from XML with the platform textViewStyle.
 */
package com.lordaren.ktv.module.play.scene.mediainfo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class KeepFocusTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle,
) : TextView(context, attributeSet, defStyleAttr)
