package privinix.support.video.renders;

import com.tencent.karaoketv.audiochannel.NoProguard;

/**
 * 用于 MediaPlayer / ExoPlayer 的错误码定义.
 * <br/>
 * 错误码的定义:
 * <table>
 * <thead> <th>error code</th> <th>描述</th> </thead> <br/> <tbody>
 * <tr><td>1 000 000 x</td><td> MediaPlayer onPrepareToPlay 相关 </td></tr>
 * <tr><td>1 000 000 1</td><td> MediaPlayer onPrepareToPlay 调用状态错误 </td></tr>
 *
 * <br/>
 *
 * <tr><td>2 000 000 x</td><td> MediaPlayer onPrepareDataSource-> setDataSource()
 * </td></tr>
 * <tr><td>2 000 000 1</td><td> MediaPlayer setDataSource IOException </td></tr>
 * <tr><td>2 000 000 2</td><td> MediaPlayer setDataSource
 * IllegalArgumentException </td></tr>
 * <tr><td>2 000 000 4</td><td> MediaPlayer setDataSource
 * IllegalStateException </td></tr>
 * <tr><td>2 000 000 3</td><td> MediaPlayer setDataSource SecurityException </td>
 * </tr>
 *
 * <br/>
 *
 * <tr><td>3 000 000 x</td><td> MediaPlayer onPrepareDataSource->prepare()
 * </td></tr>
 * <tr><td>3 000 000 1</td><td> MediaPlayer prepare IOException </td></tr>
 * <tr><td>3 000 000 2</td><td> MediaPlayer prepare IllegalStateException </td>
 * </tr>
 *
 * <br/>
 *
 * <tr><td>4 000 000 x</td><td> MediaPlayer onRender </td></tr>
 *
 * <br/>
 *
 * <tr><td>5 000 000 x</td><td> MediaPlayer onPause </td></tr>
 *
 * <br/>
 *
 * <tr><td>6 000 000 x</td><td> MediaPlayer onSeek </td></tr>
 *
 * <br/>
 *
 * <tr><td>7 000 000 x</td><td> MediaPlayer onSurfaceAttach </td></tr>
 * <tr><td>7 000 000 1</td><td> MediaPlayer onSurfaceAttach
 * IllegalStateException </td></tr>
 *
 * <br/>
 *
 * <tr><td>8 000 000 x</td><td> MediaPlayer onSurfaceLost </td></tr>
 * <tr><td>8 000 000 1</td><td> MediaPlayer onSurfaceLost
 * IllegalStateException </td></tr>
 *
 * </tbody>
 * </table>
 *
 */
public interface MediaCode extends NoProguard {

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onPrepareToPlay_state_error")
    int ERROR_CODE_MEDIAPLAYER_onPrepareToPlay_stateError = 1_000_001;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onPrepareToPlay")
    int ERROR_CODE_MEDIAPLAYER_onPrepareToPlay = 1_000_000;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onPrepareDataSource_setDataSource_IOException")
    int ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_setDataSource_IOException = 2_000_001;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onPrepareDataSource_setDataSource_IllegalArgumentException")
    int ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_setDataSource_IllegalArgumentException = 2_000_002;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onPrepareDataSource_setDataSource_SecurityException")
    int ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_setDataSource_SecurityException = 2_000_003;

    /**
     * Detail numbers only mean something within their group. IllegalStateException is 4 here, 2 in
     * group 3, and 1 in groups 7 and 8.
     */
    @quavolix.common.utils.Description(text = "error VideoSystemRender.onPrepareDataSource_setDataSource_IllegalStateException")
    int ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_setDataSource_IllegalStateException = 2_000_004;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onPrepareDataSource_setDataSource")
    int ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_setDataSource = 2_000_000;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onPrepareDataSource_prepare_IOException")
    int ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_prepare_IOException = 3_000_001;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onPrepareDataSource_prepare_IllegalStateException")
    int ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_prepare_IllegalStateException = 3_000_002;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onPrepareDataSource_prepare")
    int ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_prepare = 3_000_000;

    /**
     * The Description ties this 4 × OFFSET group code to onRender.
     */
    @quavolix.common.utils.Description(text = "error VideoSystemRender.onRender")
    int ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_start = 4_000_000;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onPause")
    int ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_pause = 5_000_000;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onSeek")
    int ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_seek = 6_000_000;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onSurfaceAttach")
    int ERROR_CODE_MEDIAPLAYER_onSurfaceAttach = 7_000_000;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onSurfaceAttach_IllegalStateException")
    int ERROR_CODE_MEDIAPLAYER_onSurfaceAttach_IllegalStateException = 7_000_001;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onSurfaceLost")
    int ERROR_CODE_MEDIAPLAYER_onSurfaceLost = 8_000_000;

    @quavolix.common.utils.Description(text = "error VideoSystemRender.onSurfaceLost_IllegalStateException")
    int ERROR_CODE_MEDIAPLAYER_onSurfaceLost_IllegalStateException = 8_000_001;

    /**
     * Width of one error group. Each code above equals group × OFFSET + detail, e.g. prepare
     * IllegalStateException = 3 × 1_000_000 + 2 = 3_000_002. Detail 0 is the general code of the
     * group, so details stay below 1_000_000 to keep clear of the next group.
     */
    int OFFSET = 1_000_000;

    /**
     * Group 9 holds player error kinds, each at a fixed small offset from this base.
     */
    int MEDIA_ERROR = 9_000_000;
    int MEDIA_ERROR_SERVER_DIED = MEDIA_ERROR + 1;
    int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = MEDIA_ERROR + 2;
    int MEDIA_ERROR_IO = MEDIA_ERROR + 3;
    int MEDIA_ERROR_MALFORMED = MEDIA_ERROR + 4;
    int MEDIA_ERROR_UNSUPPORTED = MEDIA_ERROR + 5;
    int MEDIA_ERROR_TIMED_OUT = MEDIA_ERROR + 6;
    int MEDIA_ERROR_SYSTEM = MEDIA_ERROR + 7;
    int MEDIA_STATE_ERROR = MEDIA_ERROR + 8;

    /**
     * Adding a whole OFFSET gives 10_000_000, the base of group 10, not a detail inside group 9.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    int MEDIA_ERROR_OTHER_NAV_CODE = MEDIA_ERROR + 1_000_000;

    /**
     * 9_000_000 + 2_000_000 = 11_000_000, the base of group 11.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    int MEDIA_ERROR_OTHER_POSITIVE_CODE = MEDIA_ERROR + 2_000_000;

    /**
     * Group 12 comes right after the derived bases 10_000_000 and 11_000_000. A new group must not
     * reuse 10 or 11.
     */
    int MEDIA_ERROR_TIMEOUT = 12_000_000;


}
