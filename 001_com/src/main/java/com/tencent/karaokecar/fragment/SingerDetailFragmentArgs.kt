/*
 * Holds the three string arguments that the singer detail screen receives through navigation, and
 * converts them to and from the two containers that the navigation and lifecycle libraries use: a
 * Bundle and a SavedStateHandle. The to* methods write each field under a key equal to its
 * property name. The from* factories read those same keys back, so the key strings must stay
 * identical in both directions. Reading is strict: every key must be present and hold a non-null
 * String, or an IllegalArgumentException is thrown and no object is built.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * All three values are non-null, so every built instance has each field set, and data class
 * equality compares all three.
 */
data class SingerDetailFragmentArgs(
    val singerID: String,
    val singerCover: String,
    val singerName: String
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call; passing it to fromBundle gives back an equal instance
     * because the keys match.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("singerID", this.singerID)
        result.putString("singerCover", this.singerCover)
        result.putString("singerName", this.singerName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("singerID", this.singerID)
        result.set("singerCover", this.singerCover)
        result.set("singerName", this.singerName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingerDetailFragmentArgs {
            // Set before any read so that values in the bundle are unpacked with this class's
            // loader.
            bundle.classLoader = SingerDetailFragmentArgs::class.java.classLoader
            val __singerID : String?
            if (bundle.containsKey("singerID")) {
                // getString returns null both for a stored null and for a value of another type,
                // so either case fails here; for example, an Int stored under singerID throws.
                __singerID = bundle.getString("singerID")
                if (__singerID == null) {
                    throw IllegalArgumentException("Argument \"singerID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"singerID\" is missing and does not have an android:defaultValue")
            }
            val __singerCover : String?
            if (bundle.containsKey("singerCover")) {
                __singerCover = bundle.getString("singerCover")
                if (__singerCover == null) {
                    throw IllegalArgumentException("Argument \"singerCover\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"singerCover\" is missing and does not have an android:defaultValue")
            }
            val __singerName : String?
            if (bundle.containsKey("singerName")) {
                __singerName = bundle.getString("singerName")
                if (__singerName == null) {
                    throw IllegalArgumentException("Argument \"singerName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"singerName\" is missing and does not have an android:defaultValue")
            }
            return SingerDetailFragmentArgs(__singerID, __singerCover, __singerName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SingerDetailFragmentArgs {
            // Follows the same key order and rules as fromBundle, minus the class loader step,
            // because the handle holds values directly rather than in parcelled form.
            val __singerID : String?
            if (savedStateHandle.contains("singerID")) {
                __singerID = savedStateHandle["singerID"]
                if (__singerID == null) {
                    throw IllegalArgumentException("Argument \"singerID\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"singerID\" is missing and does not have an android:defaultValue")
            }
            val __singerCover : String?
            if (savedStateHandle.contains("singerCover")) {
                __singerCover = savedStateHandle["singerCover"]
                if (__singerCover == null) {
                    throw IllegalArgumentException("Argument \"singerCover\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"singerCover\" is missing and does not have an android:defaultValue")
            }
            val __singerName : String?
            if (savedStateHandle.contains("singerName")) {
                __singerName = savedStateHandle["singerName"]
                if (__singerName == null) {
                    throw IllegalArgumentException("Argument \"singerName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"singerName\" is missing and does not have an android:defaultValue")
            }
            return SingerDetailFragmentArgs(__singerID, __singerCover, __singerName)
        }
    }
}
