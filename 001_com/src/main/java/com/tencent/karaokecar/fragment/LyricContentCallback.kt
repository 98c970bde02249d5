/*
 * Handles the result of a lyric request: only lyric_type 2 and 3 pass their content to
 * CarBodyManagerE245, types 0 and 1 are just logged, any other type logs an error, and a failed
 * request shows its message as a toast.
 */
package com.tencent.karaokecar.fragment

import com.le.log.LLog
import com.tencent.karaokecar.geely.CarBodyManagerE245
import com.tencent.karaokecar.repository.bean.AccompanyLyric
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.LeRequestCallback

class LyricContentCallback : LeRequestCallback<AccompanyLyric> {
    override fun onSuccess(data: AccompanyLyric) {
        // Per the log tags, types 0 and 1 are encrypted lrc and qrc, while 2 and 3 are their
        // decrypted forms.
        when (data.lyric_content.lyric_type) {
            0 -> {
                LLog.d(PriviNixMainFragmentE245.TAG, "0-lrc(加密) " + data.lyric_content.content)
            }
            1 -> {
                LLog.d(PriviNixMainFragmentE245.TAG, "1-qrc(加密) " + data.lyric_content.content)
            }
            // Only decrypted content is handed to setLyricContent; the encrypted and unknown
            // branches make no call to it.
            2 -> {
                LLog.d(PriviNixMainFragmentE245.TAG, "2-lrc(解密后) " + data.lyric_content.content)
                CarBodyManagerE245.getInstance().setLyricContent(data.lyric_content.content)
            }
            3 -> {
                LLog.d(PriviNixMainFragmentE245.TAG, "3-qrc(解密后) " + data.lyric_content.content)
                CarBodyManagerE245.getInstance().setLyricContent(data.lyric_content.content)
            }
            else -> {
                LLog.e(PriviNixMainFragmentE245.TAG, "getlyric error " + data.lyric_content.lyric_type)
            }
        }
    }

    /**
     * The errorCode is dropped; the user sees only msg.
     */
    override fun onFail(errorCode: Int, msg: String) {
        LeToast.show(msg)
    }
}
