package com.tencent.karaokecar.geely;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CloseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Matching uses the data path with its leading '/' removed. A match ends the whole
        // process.
        String flag = intent.getData().getPath().substring(1);
        switch (flag) {
            case "close_karaokecar":
                System.exit(0);
                break;
        }
    }
}
