/*
 * Holds the arguments for the E245 singer detail destination: the same three required strings, key
 * names and strict checks as SingerDetailFragmentArgs, under a separate type. Values leave through
 * toBundle or toSavedStateHandle and come back through fromBundle or fromSavedStateHandle. Each
 * reader checks singerID, then singerCover, then singerName, and stops at the first failure.
 * Because the key literals are written out in every method, renaming a property without changing
 * all six occurrences of its key would make the readers throw for data the writers produced.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * No field has a default, so callers must supply all three strings, even an empty one, to build an
 * instance.
 */
data class SingerDetailFragmentE245Args(
    val singerID: String,
    val singerCover: String,
    val singerName: String
) : NavArgs {
    /**
     * Every field is always written, so a bundle made here always passes the presence and null
     * checks in fromBundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("singerID", this.singerID)
        result.putString("singerCover", this.singerCover)
        result.putString("singerName", this.singerName)
        return result
    }

    /**
     * Writes the same keys as toBundle, so the handle can be read back by fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("singerID", this.singerID)
        result.set("singerCover", this.singerCover)
        result.set("singerName", this.singerName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingerDetailFragmentE245Args {
            // Assigned before the first read so that any parcelled contents are resolved with this
            // class's loader.
            bundle.classLoader = SingerDetailFragmentE245Args::class.java.classLoader
            val __singerID : String?
            if (bundle.containsKey("singerID")) {
                // A present key can still yield null here if the stored value is null or not a
                // String; the check below turns both cases into an IllegalArgumentException.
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
            return SingerDetailFragmentE245Args(__singerID, __singerCover, __singerName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SingerDetailFragmentE245Args {
            // Its error messages differ from fromBundle's only by the missing trailing period, so
            // code matching on the message text must allow for both forms.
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
            return SingerDetailFragmentE245Args(__singerID, __singerCover, __singerName)
        }
    }
}
