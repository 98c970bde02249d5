/*
 * Static helpers that add fragments to a caller's transaction under a generated tag, and wrap
 * Navigation calls so that failures are logged instead of thrown. The add methods only stage the
 * fragment; the caller commits the transaction.
 */
package com.tencent.karaokecar.utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.le.log.LLog

class FragmentUtil {
    companion object {
        const val TAG = "FragmentUtil"
        fun addFragment(
                fm: FragmentManager,
                fragmentTransaction: FragmentTransaction,
                fragment: Fragment
        ) {
            // A container id of 0 adds the fragment without a view container.
            addFragment(fm, fragmentTransaction, 0, fragment)
        }

        fun addFragment(
                fm: FragmentManager,
                fragmentTransaction: FragmentTransaction,
                containerViewId: Int,
                fragment: Fragment
        ) {
            synchronized(this) {
                // hashCode() here is the companion object's, not the fragment's, so the tag
                // depends only on the fragment class: a second instance of the same class is
                // skipped once that tag is in the manager.
                val simpleName = fragment::class.java.name + "@" + Integer.toHexString(hashCode())
                LLog.i(TAG, "tag $simpleName")
                if (!fragment.isAdded && fragment.tag == null && fm.findFragmentByTag(simpleName) == null) {
                    fragmentTransaction.add(containerViewId, fragment, simpleName)
                    LLog.i(TAG, "after add tag $simpleName")
                } else {
                    LLog.i(TAG, "$simpleName already added")
                }
            }
        }

        fun addFragment(
                fm: FragmentManager,
                fragmentTransaction: FragmentTransaction,
                fragment: Fragment,
                fragmentName:String?
        ){
            synchronized(this){
                // Same tag scheme as above with _name appended, so different fragmentName values
                // let several instances of one class coexist.
                var simpleName = "${fragment::class.java.name}@${Integer.toHexString(hashCode())}"
                if (fragmentName != null){
                    simpleName += "_$fragmentName"
                }
                LLog.i(TAG,"addFragment $simpleName")
                if (!fragment.isAdded && fragment.tag == null && fm.findFragmentByTag(simpleName) == null){
                    // Added without a container, so the fragment has no view in the layout.
                    fragmentTransaction.add(fragment,simpleName)
                    LLog.i(TAG,"$simpleName added")
                }else{
                    LLog.i(TAG, "$simpleName already added")
                }
            }
        }

        /**
         * Navigation errors, such as an action not valid from the current destination, are logged
         * and the call is ignored.
         */
        fun navigateFragment(fragment: Fragment,directions: NavDirections){
            try {
                fragment.findNavController().navigate(directions)
            }catch (e:Exception){
                LLog.e(TAG,"${e.message}")
            }
        }

        fun navigateFragment(controller: NavController, directions: NavDirections){
            try {
                controller.navigate(directions)
            }catch (e:Exception){
                LLog.e(TAG,"${e.message}")
            }
        }

        /**
         * Failures are logged and swallowed; the result of navigateUp is dropped.
         */
        fun navigateUp(fragment: Fragment){
            try {
                fragment.findNavController().navigateUp()
            }catch (e:Exception){
                LLog.e(TAG,"${e.message}")
            }
        }

        fun navigateUp(controller: NavController){
            try {
                controller.navigateUp()
            }catch (e:Exception){
                LLog.e(TAG,"${e.message}")
            }
        }

        /**
         * Returns false both when nothing was popped and when popping threw.
         */
        fun popBackStack(controller: NavController,@IdRes destinationId:Int,inclusive:Boolean):Boolean{
            return try {
                controller.popBackStack(destinationId,inclusive)
            }catch (e:Exception){
                LLog.e(TAG,"${e.message}")
                false
            }
        }
    }


}
