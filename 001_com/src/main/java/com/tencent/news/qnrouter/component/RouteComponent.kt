/*
 * An immutable routing target: a name, an optional page instance, a fallback flag and a type from
 * 1 to 3.
 */
package com.tencent.news.qnrouter.component

import androidx.annotation.IntRange
import com.tencent.news.qnrouter.component.starter.IVirtualPage

/**
 * Private so that instances are built only through create.
 */
class RouteComponent private constructor(
        val componentName: String,
        val component: IVirtualPage?,
        val fallback: Boolean,
        @IntRange(from = 1, to = 3) val type: Int
) {
    /** The page instance given at registration, if any. */
    val page: IVirtualPage?
        get() = component

    val isFallback: Boolean
        get() = fallback

    /**
     * For example, name "detail" with type 2 prints "component:detail type:2".
     */
    override fun toString(): String {
        return "component:$componentName type:$type"
    }

    companion object {
        /**
         * 由外部接口创建 component
         */
        @JvmStatic
        fun create(
                candidate: String,
                page: IVirtualPage?,
                fallback: Boolean,
                @IntRange(from = 1, to = 3) mode: Int
        ): RouteComponent {
            // Passes mode through as the type, which selectors later compare against a request
            // mode.
            return RouteComponent(candidate, page, fallback, mode)
        }
    }

}
