/*
 * A focusable, clickable console button that inflates its own layout, then shows either an icon or
 * a title beside a text line. An optional VIP corner label can be shown or hidden separately.
 */
package com.lordaren.ktv.module.play.scene.console

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lordaren.ktv.buildaar.R

class ConsoleButton @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_console_button, this)
    }

    /**
     * These lookups must come after the inflate block, because Kotlin runs property initializers
     * and init blocks in source order, so the child views exist by this point.
     */
    private val icon: ImageView = findViewById(R.id.icon)
    private val title: TextView = findViewById(R.id.title)
    private val text: TextView = findViewById(R.id.text)
    private val vipCorner: TextView = findViewById(R.id.vip_corner)

    init {
        setBackgroundResource(R.drawable.kg_console_btn_bg)
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
    }

    /**
     * Icon mode hides the title and title mode hides the icon, so the last setter called decides
     * the layout.
     */
    fun setIconAndText(iconId: Int, text: String) {
        title.visibility = View.GONE
        icon.visibility = View.VISIBLE
        icon.setImageResource(iconId)
        this.text.text = text
    }

    fun setTitleAndText(title: String, text: String) {
        this.title.visibility = View.VISIBLE
        icon.visibility = View.GONE
        this.title.text = title
        this.text.text = text
    }

    /**
     * GONE rather than INVISIBLE, so a hidden corner label takes no space.
     */
    fun setVipCornerVisible(visible: Boolean) {
        vipCorner.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
