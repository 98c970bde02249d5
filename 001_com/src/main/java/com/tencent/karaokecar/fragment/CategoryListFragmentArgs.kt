/*
 * Moves the category between a Bundle and this holder. toBundle and fromBundle both use the key
 * "category", so a change to one must be made in the other.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.tencent.karaokecar.repository.bean.Category

/**
 * Argument of the category list page: the category whose entries it lists.
 */
data class CategoryListFragmentArgs(val category: Category) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("category", this.category)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryListFragmentArgs {
            // The class loader is set before reading so that the Serializable Category can be
            // resolved. A missing or null entry throws IllegalArgumentException.
            bundle.classLoader = CategoryListFragmentArgs::class.java.classLoader
            val category = bundle.getSerializable("category") as Category?
                ?: throw IllegalArgumentException("Required argument \"category\" is missing")
            return CategoryListFragmentArgs(category)
        }
    }
}
