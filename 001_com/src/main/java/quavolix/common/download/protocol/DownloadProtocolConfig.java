package quavolix.common.download.protocol;

import android.content.Context;

/**
 * Settings of the streaming downloader: the app context and who downloads.
 */
public class DownloadProtocolConfig {
    private Context context;
    private DownloadAuthInfo authInfo;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public DownloadAuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(DownloadAuthInfo authInfo) {
        this.authInfo = authInfo;
    }
}
