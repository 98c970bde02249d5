/*
 * Asks the server for the chain song's URL and play permission and decides whether the chain goes
 * on. A success installs the server's song info, with the chain's previous info merged into it,
 * then resumes the chain and reports. A failure with one of the free-limit, VIP or login codes
 * hands the song to PlayerManager's permission flow, which either requests again or fails the
 * chain. Any other failure reports the code and fails the chain, and release cancels the latest
 * request.
 */
package com.lordaren.ktv.player.preload.common;

import android.text.TextUtils;

import com.lordaren.ktv.audio.exceptions.PlayException;
import com.lordaren.ktv.audio.model.SongBean;
import com.lordaren.ktv.audio.model.SongInfoObject;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.network.KtvRetrofitService;
import com.lordaren.ktv.network.api.MediaApi;
import com.lordaren.ktv.network.core.TmeCall;
import com.lordaren.ktv.network.core.TmeCallback;
import com.lordaren.ktv.player.PlayerManager;
import com.lordaren.ktv.player.playlist.PendSong;
import com.lordaren.ktv.player.report.PlayerReporter;

import privinix.support.video.MediaProperties;
import privinix.support.video.ktv.ExecutionContext;
import privinix.support.video.ktv.ExecutionStep;

public class PlayPermissionInterceptor extends ExecutionStep {

    /**
     * Holds the latest request, which release cancels.
     */
    private TmeCall<SongBean> songCall = null;
    /**
     * Built from the mid in execute; used for logging and passed to the permission flow.
     */
    private PendSong song = null;

    private String songId = "";

    /**
     * A zero video scale or height in MediaProperties falls back to 1 and 720. Each call replaces
     * songCall, including the repeat after permission is granted.
     */
    private void requestSongUrl(final ExecutionContext chain) {
        MediaApi songService = KtvRetrofitService.INSTANCE.get().getService(MediaApi.class);
        final SongInfoObject songInfo = chain.getSongInfo();
        songCall = songService.getSongUrl(songId,
                MediaProperties.getInstance().getVideoScale() != 0 ? MediaProperties.getInstance().getVideoScale() : 1,
                0,
                MediaProperties.getInstance().getVideoHeight() != 0 ? MediaProperties.getInstance().getVideoHeight() : 720,
                true,
                true,
                true,
                songInfo.isOnlyQueryMiniInfo(),
                true,
                false);

        songCall.enqueue(new TmeCallback<SongBean>() {
            @Override
            protected void onFail(TmeCall call, Throwable e) {
                super.onFail(call, e);
                Logger.debug("kg/playPermissionInterceptor", "onFail code: " + call.getCode() + ", subCode: " + call.getSubCode() + ", "
                        + "song: " + song.getMid() + ":" + song.getSongName());

                // Permission codes report 0 instead of the error code before the permission flow
                // starts.
                if (needsVip(call)) {
                    Logger.warn("kg/playPermissionInterceptor", "onFail: need vip to play, code=" + call.getCode());
                    PlayerReporter.INSTANCE.report(0, null, songInfo);
                    handlePlayError(chain, call, e);
                } else {
                    PlayerReporter.INSTANCE.report(call.getCode(), call.getMsg(), songInfo);
                    chain.fail(new PlayException(call.getCode(), call.getMsg()));
                }
            }

            @Override
            protected void onSuccess(TmeCall call, SongBean songBean) {
                super.onSuccess(call, songBean);
                Logger.debug("kg/playPermissionInterceptor", "onSuccess: checkPlayPermission, current user has play permission");

                // An empty mid in the reply is replaced by the chain's mid, so the installed info
                // keeps the song's id.
                if (songBean.songMid == null || songBean.songMid.isEmpty()) {
                    songBean.songMid = chain.getMid();
                }

                SongInfoObject songInfo = chain.getSongInfo();
                SongInfoObject newSongInfo = songBean.toSongInfo();
                SongInfoObject mergeSongInfo = mergeSongInfo(songInfo, newSongInfo);
                chain.setSongInfo(mergeSongInfo);
                // The report runs after proceed returns; newSongInfo is the same object that was
                // merged and installed.
                chain.proceed();
                PlayerReporter.INSTANCE.report(call.getCode(), null, newSongInfo);
            }
        });
    }

    @Override
    public void execute(ExecutionContext chain) throws Throwable {
        // PendSong.obtain throws NullPointerException for an empty mid, which leaves execute
        // before any request is made.
        songId = chain.getMid();
        song = PendSong.obtain(songId);
        requestSongUrl(chain);
    }

    /**
     * Codes other than the three mapped ones make the chain proceed without asking for permission.
     */
    private void handlePlayError(final ExecutionContext chain, final TmeCall call, final Throwable e) {
        int errorCode = call.getCode();

        String errCode = "unknown";
        if (errorCode == 50015) {
            errCode = "free_limit";
        } else if (errorCode == 50016) {
            errCode = "vip_limit";
        } else if (errorCode == 40010) {
            errCode = "login_limit";
        }

        if (TextUtils.equals(errCode, "unknown")) {
            markProceed(null, chain);
            return;
        }

        // onResponse asks for the song URL again, so the chain goes on only once the server grants
        // the play. onCancel fails it with the original error.
        PlayerManager.INSTANCE.playPermissionIntercept(errCode, call.getErrorData(), song, new PlayPermissionCallback() {
            @Override
            public void onResponse() {
                Logger.warn("kg/playPermissionInterceptor", "requestPlayPermissionCallback, onResponse: will check play permission again");
                requestSongUrl(chain);
            }

            @Override
            public void onCancel(String msg) {
                Logger.warn("kg/playPermissionInterceptor", "requestPlayPermissionCallback, onCancel: " + msg);
                // Fails with the code and message of the request that triggered the prompt, not
                // with the cancel message.
                chain.fail(new PlayException(call.getCode(), call.getMsg()));
            }
        });

    }

    /**
     * Returns the server-built object itself, after copyAttributes is called on it with the
     * chain's old info.
     */
    private SongInfoObject mergeSongInfo(SongInfoObject fromSongInfo, SongInfoObject toSongInfo) {
        toSongInfo.copyAttributes(fromSongInfo);
        return toSongInfo;
    }

    // 需要会员或登录才能播放的错误码
    private boolean needsVip(TmeCall call) {
        // Uses the same three codes that handlePlayError maps to names.
        Logger.debug("kg/playPermissionInterceptor", "code " + call.getCode());
        return call.getCode() == 50015 || call.getCode() == 50016 || call.getCode() == 40010;
    }

    /**
     * The song argument is only logged; the one caller passes null.
     */
    private void markProceed(SongBean songBean, ExecutionContext chain) {
        Logger.debug("kg/playPermissionInterceptor", "markProceed song: " + songBean);
        chain.proceed();
    }

    @Override
    public void release(ExecutionContext executableContext) {
        super.release(executableContext);

        if (songCall != null) {
            songCall.cancel();
            songCall = null;
        }
    }
}
