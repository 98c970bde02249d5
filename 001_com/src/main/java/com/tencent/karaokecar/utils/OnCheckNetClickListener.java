/*
 * Click listener that shows a network-error toast when NetCheckUtil.checkNetAvailable is false. It
 * drops clicks for which CommonUtils.isFastClick returns true, and otherwise passes the view to
 * the subclass's onNetAvailableClick.
 */
package com.tencent.karaokecar.utils;

import android.view.View;

import com.le.log.LLog;
import com.tencent.karaokecar.R;

public abstract class OnCheckNetClickListener implements View.OnClickListener {

    private static final String TAG = "OnCheckNetClickListener";


    public abstract void onNetAvailableClick(View v);

    @Override
    public void onClick(View v) {
        if (!NetCheckUtil.checkNetAvailable()) {
            LeToast.show(CommonUtils.getString(R.string.net_error_tip));
        } else {
            if (CommonUtils.isFastClick()) {
                LLog.d(TAG, "onClick: ignore FastClick");
                return;
            }
            onNetAvailableClick(v);
        }
    }
}
