/*
 * Toolbar that, inside an AppCompatActivity, becomes the support action bar, shows the up arrow
 * and finishes the activity on navigation taps; otherwise it is a plain Toolbar.
 */
package com.tencent.karaokecar.loginimpl

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class SimpleToolBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    Toolbar(context, attributeSet, defStyleAttr) {
    init {
        if (context is AppCompatActivity) {
            context.setSupportActionBar(this)
            context.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            this.setNavigationOnClickListener { context.finish() }
        }
    }



}
