package com.lordaren.ktv.widget.base

import android.view.KeyEvent
import android.view.MotionEvent
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A page of the SDK shown in KtvContainerActivity, which hands it key and touch events first:
 * true means the page used the event.
 */
open class KtvBaseFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    open fun dispatchKeyEvent(event: KeyEvent?): Boolean = false

    open fun dispatchTouchEvent(ev: MotionEvent?): Boolean = false
}
