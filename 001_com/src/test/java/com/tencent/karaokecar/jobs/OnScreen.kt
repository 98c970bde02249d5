package com.tencent.karaokecar.jobs

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.karaokecar.utils.CommonUtils
import java.util.concurrent.TimeUnit
import launch.CarHosts
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The program as the user starts it (the launcher's MainActivity), the user having allowed what it asks for. */
fun AppJobTest.startFromLauncher(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // a fresh app: the last tap's time of an earlier test's app (its clock started later) doesn't hold
    CommonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
    val activity = CarHosts.startMain(app).get() // closed after the test (AppJobTest)
    await("the home screen") { activity.shown("radio_main").firstOrNull() }
    return activity
}

/** The shown views with that id name: in the dialogs shown (newest first), then in the activity, each in screen order. */
fun Activity.shown(name: String): List<View> {
    val id = resources.getIdentifier(name, "id", packageName)
    val found = ArrayList<View>()
    fun collect(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v.id == id) found.add(v)
        if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
    }
    ShadowDialog.getShownDialogs().reversed().filter { it.isShowing }.forEach { collect(it.window!!.decorView) }
    collect(window.decorView)
    return found
}

/** The texts of the shown views with that id name. */
fun Activity.texts(name: String) = shown(name).map { (it as TextView).text.toString() }

/** The user taps the Nth shown view with that id name, once it is shown (not within half a second of the last tap). */
fun AppJobTest.tap(activity: Activity, name: String, index: Int = 0): Boolean {
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
    return await("#$name $index shown") { activity.shown(name).getOrNull(index) }.performClick()
}

/** Every text shown, in the dialogs shown and the activity. */
fun Activity.shownTexts(): List<String> {
    val found = ArrayList<String>()
    fun collect(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView) found.add(v.text.toString())
        if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
    }
    ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { collect(it.window!!.decorView) }
    collect(window.decorView)
    return found
}
