/*
 * Produces the wrapped fragment itself as an owner.
 */
package com.tencent.karaokecar.fragment

import androidx.fragment.app.Fragment

class FragmentSelfProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
