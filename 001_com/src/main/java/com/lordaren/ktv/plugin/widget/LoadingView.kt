/*
 * Inflates a layout holding a loading image and a text label into this FrameLayout and keeps
 * references to both. All three constructors chain to the three-argument one, so inflation always
 * happens once, and setLoadingText can only show the label and set its text.
 */
package com.lordaren.ktv.plugin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lordaren.ktv.buildaar.R

class LoadingView :FrameLayout{
    private val loadingView: ImageView
    private val loadingTextView: TextView

    constructor(context: Context):this(context, null, 0)

    constructor(context: Context, attributeSet: AttributeSet?):this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr:Int):super(context,attributeSet,defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.view_loading, this)
        loadingView =findViewById(R.id.play_loading_view)
        loadingTextView =findViewById(R.id.loading_text)
    }

    fun setLoadingText(text:String){
        // Reveals the label on first use in case the layout hides it by default.
        if (loadingTextView.visibility!=View.VISIBLE){
            loadingTextView.visibility =View.VISIBLE
        }
        loadingTextView.text =text
    }
}
