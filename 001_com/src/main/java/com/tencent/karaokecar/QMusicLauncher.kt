/*
 * Forwards an incoming launch intent to MainActivity, copying the "qmid" query parameter of the
 * intent's data URI as an extra when it is present, and then closes itself. Parsing errors are
 * logged and shown as a toast. The finally block still starts MainActivity and finishes, so the
 * user lands on the main screen in every case.
 */
package com.tencent.karaokecar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.le.log.LLog
import com.tencent.karaokecar.utils.LeToast

class QMusicLauncher : Activity() {

    private val TAG = QMusicLauncher::class.java.getSimpleName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = getIntent().extras
        LLog.d(TAG, "extras $extras intent $intent")
        LLog.d(TAG, "intent.data ${intent.data}")

        val qmPlayIntent = Intent(this@QMusicLauncher, MainActivity::class.java)
        try {
            var qmId: String? = null
            if (getIntent() != null) {
                // For example, data ending in "?qmid=123" gives qmId "123". A URI without that
                // parameter leaves qmId null, so no extra is added.
                qmId = Uri.parse(this@QMusicLauncher.getIntent().getDataString()).getQueryParameter("qmid")
                LLog.d(TAG, "qmid $qmId")
            }
            if (qmId != null) {
                qmPlayIntent.putExtra("qmid", qmId)
            }
        } catch (e: Exception) {
            LLog.e(TAG, e.message.toString())
            LeToast.show("Q音跳转发生内部错误")
        } finally {
            startActivity(qmPlayIntent)
            finish()
        }
    }
}
