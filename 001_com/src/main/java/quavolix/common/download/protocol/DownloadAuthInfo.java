package quavolix.common.download.protocol;

/**
 * Who downloads: the app and the signed-in user, sent with the requests.
 */
public class DownloadAuthInfo {
    public final int appId;
    public final String userId;
    public final String token;
    public final String openId;

    public DownloadAuthInfo(int appId, String userId, String token, String openId) {
        this.appId = appId;
        this.userId = userId;
        this.token = token;
        this.openId = openId;
    }
}
