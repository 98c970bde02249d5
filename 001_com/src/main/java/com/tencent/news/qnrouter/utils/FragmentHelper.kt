/*
 * Small fragment helpers: a lookup by tag that accepts nulls, and a wrapper that creates a
 * fragment from a class name with optional arguments.
 */
package com.tencent.news.qnrouter.utils

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal object FragmentHelper {
    fun findFragment(manager: FragmentManager?, tag: String?): Fragment? {
        // Returns null when either the manager or the tag is null.
        return manager?.let { fragmentManager: FragmentManager ->
            if (tag != null) {
                fragmentManager.findFragmentByTag(tag)
            } else {
                null
            }
        }
    }

    fun instantiateFragment(context: Context, candidate: String, bundle: Bundle?): Fragment {
        return Fragment.instantiate(context, candidate, bundle)
    }
}
