/*
 * Two-level semantic action codes: each value is a SemanticsLevelOneType category base, a multiple
 * of 1 << 25, plus an offset that is a single bit below 1 << 25. Because no offset reaches bit 25,
 * the category sits in the high bits and the action in the low bits, and every constant here is
 * distinct. Several constants are written as sums on an earlier constant rather than as shifts,
 * but each still lands on the next power of two, so editing the earlier constant moves all the
 * later ones that are built on it.
 */
package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class SemanticsType {

    //control
    public static final int CONTROL_PLAY = SemanticsLevelOneType.CONTROL + 1;
    /**
     * CONTROL_PLAY is CONTROL + 1, so this is CONTROL + 2 = 33554434; every other control offset
     * is also a single separate bit, up to 1 << 21.
     */
    public static final int CONTROL_PAUSE = CONTROL_PLAY + 1;
    /**
     * Declaration order does not follow bit order (NEXT is 4, PREVIOUS 8, COLLECT 16, REPLAY 1 <<
     * 16 sits before EX1 at 1 << 13), so find a free bit by value, not by position.
     */
    public static final int CONTROL_NEXT = SemanticsLevelOneType.CONTROL + (1 << 2);
    public static final int CONTROL_COLLECT = SemanticsLevelOneType.CONTROL + (1 << 4);
    public static final int CONTROL_PREVIOUS = SemanticsLevelOneType.CONTROL + (1 << 3);
    public static final int CONTROL_CANCEL_COLLECT = SemanticsLevelOneType.CONTROL + (1 << 5);
    public static final int CONTROL_CANCEL_DOWNLOAD = SemanticsLevelOneType.CONTROL + (1 << 9);
    public static final int CONTROL_CANCEL_SUBSCRIBE = SemanticsLevelOneType.CONTROL + (1 << 7);
    public static final int CONTROL_SUBSCRIBE = SemanticsLevelOneType.CONTROL + (1 << 6);
    public static final int CONTROL_DOWNLOAD = SemanticsLevelOneType.CONTROL + (1 << 8);
    public static final int CONTROL_MODE = SemanticsLevelOneType.CONTROL + (1 << 10);
    public static final int CONTROL_CLOSE = SemanticsLevelOneType.CONTROL + (1 << 11);
    public static final int CONTROL_START = SemanticsLevelOneType.CONTROL + (1 << 12);
    public static final int CONTROL_OPEN_PLAY = SemanticsLevelOneType.CONTROL + (1 << 20);
    public static final int CONTROL_OPEN_LYRIC = SemanticsLevelOneType.CONTROL + (1 << 21);
    public static final int CONTROL_REPLAY = SemanticsLevelOneType.CONTROL + (1 << 16);
    public static final int CONTROL_EX1 = SemanticsLevelOneType.CONTROL + (1 << 13);
    public static final int CONTROL_EX2 = SemanticsLevelOneType.CONTROL + (1 << 14);
    public static final int CONTROL_EX3 = SemanticsLevelOneType.CONTROL + (1 << 15);
    //usb
    public static final int USB_OPEN = SemanticsLevelOneType.USB + 1;
    /**
     * USB + 2; with USB_EX1 at USB_PLAY + 4 = USB + 8, this group takes bits 1, 2, 4, 8, 16 and 32
     * in turn.
     */
    public static final int USB_CLOSE = USB_OPEN + 1;
    public static final int USB_PLAY = SemanticsLevelOneType.USB + (1 << 2);
    public static final int USB_EX1 = USB_PLAY + 4;
    public static final int USB_EX2 = SemanticsLevelOneType.USB + (1 << 4);
    public static final int USB_EX3 = SemanticsLevelOneType.USB + (1 << 5);
    //music
    public static final int MUSIC_PLAY = SemanticsLevelOneType.MUSIC + 1;
    /**
     * MUSIC_PLAY + 1 = MUSIC + 2; the next two follow the same pattern, PLAY + 3 = MUSIC + 4 and
     * PLAY + 7 = MUSIC + 8, so changing MUSIC_PLAY moves all three.
     */
    public static final int MUSIC_SEARCH_SONG = MUSIC_PLAY + 1;
    public static final int MUSIC_SEARCH_ARTIST = MUSIC_PLAY + 3;
    public static final int MUSIC_SEARCH_ARTIST_SONG = MUSIC_PLAY + 7;
    public static final int MUSIC_SEARCH_SONG_FOR_SHOW = SemanticsLevelOneType.MUSIC + (1 << 14);
    public static final int MUSIC_SEARCH_ARTIST_FOR_SHOW = SemanticsLevelOneType.MUSIC + (1 << 15);
    public static final int MUSIC_SEARCH_ARTIST_SONG_FOR_SHOW = SemanticsLevelOneType.MUSIC + (1 << 16);
    public static final int MUSIC_SEARCH_ALBUM = SemanticsLevelOneType.MUSIC + (1 << 4);
    public static final int MUSIC_SEARCH_ARTIST_ALBUM = SemanticsLevelOneType.MUSIC + (1 << 5);
    public static final int MUSIC_SEARCH_RANK = SemanticsLevelOneType.MUSIC + (1 << 7);
    public static final int MUSIC_SEARCH_TYPE = SemanticsLevelOneType.MUSIC + (1 << 6);
    public static final int MUSIC_PLAY_DOWNLOAD = SemanticsLevelOneType.MUSIC + (1 << 9);
    public static final int MUSIC_PLAY_MOBILE = SemanticsLevelOneType.MUSIC + (1 << 10);
    public static final int MUSIC_PLAY_COLLECT = SemanticsLevelOneType.MUSIC + (1 << 8);
    public static final int MUSIC_EX1 = SemanticsLevelOneType.MUSIC + (1 << 11);
    public static final int MUSIC_EX2 = SemanticsLevelOneType.MUSIC + (1 << 12);
    public static final int MUSIC_EX3 = SemanticsLevelOneType.MUSIC + (1 << 13);
    //query
    public static final int QUERY_SONG = SemanticsLevelOneType.QUERY + 1;
    /**
     * QUERY + 2; QUERY_EX2 below is QUERY_EX1 + 4 = QUERY + 8, which keeps the group on bits 1, 2,
     * 4, 8 and 16.
     */
    public static final int QUERY_ARTIST = QUERY_SONG + 1;
    public static final int QUERY_EX1 = SemanticsLevelOneType.QUERY + (1 << 2);
    public static final int QUERY_EX2 = QUERY_EX1 + 4;
    public static final int QUERY_EX3 = SemanticsLevelOneType.QUERY + (1 << 4);

    //news
    public static final int NEWS_OPEN = SemanticsLevelOneType.NEWS + 1;
    /**
     * Traced through the chain: CLOSE is NEWS + 2, PLAY = OPEN + 3 = NEWS + 4, PLAY_TYPE = PLAY +
     * 4 = NEWS + 8, PLAY_RANDOM = PLAY + 12 = NEWS + 16, and EX1 to EX3 = OPEN + 31, 63 and 127 =
     * NEWS + 32, 64 and 128.
     */
    public static final int NEWS_CLOSE = NEWS_OPEN + 1;
    public static final int NEWS_PLAY = NEWS_OPEN + 3;
    public static final int NEWS_PLAY_TYPE = NEWS_PLAY + 4;
    public static final int NEWS_PLAY_RANDOM = NEWS_PLAY + 12;
    public static final int NEWS_EX1 = NEWS_OPEN + 31;
    public static final int NEWS_EX2 = NEWS_OPEN + 63;
    public static final int NEWS_EX3 = NEWS_OPEN + 127;

    //video
    public static final int VIDEO_PLAY_VIDEO_NAME = SemanticsLevelOneType.VIDEO + 2;
    /**
     * Offsets 4, 8, 16 and 32 follow the name action at VIDEO + 2, all on base 11 << 25 =
     * 369098752.
     */
    public static final int VIDEO_FAST_FORWARD_TIME_SLOT = SemanticsLevelOneType.VIDEO + 4;
    public static final int VIDEO_REWIND_TIME_SLOT = SemanticsLevelOneType.VIDEO + (1 << 3);
    public static final int VIDEO_FAST_FORWARD_TO_TIME_SLOT = SemanticsLevelOneType.VIDEO + (1 << 4);
    public static final int VIDEO_REWIND_TO_TIME_SLOT = SemanticsLevelOneType.VIDEO + (1 << 5);

    //bluetooth
    public static final int BLUETOOTH_OPEN = SemanticsLevelOneType.BLUETOOTH + 1;
    /**
     * Same chain as the USB group: BLUETOOTH + 2, PLAY = OPEN + 3 = BLUETOOTH + 4, EX1 = PLAY + 4
     * = BLUETOOTH + 8, then EX2 and EX3 at 16 and 32.
     */
    public static final int BLUETOOTH_CLOSE = BLUETOOTH_OPEN + 1;
    public static final int BLUETOOTH_PLAY = BLUETOOTH_OPEN + 3;
    public static final int BLUETOOTH_EX1 = BLUETOOTH_PLAY + 4;
    public static final int BLUETOOTH_EX2 = SemanticsLevelOneType.BLUETOOTH + (1 << 4);
    public static final int BLUETOOTH_EX3 = SemanticsLevelOneType.BLUETOOTH + (1 << 5);
    //netradio
    public static final int NETRADIO_OPEN = SemanticsLevelOneType.NETRADIO + 1;
    /**
     * NETRADIO + 2; PLAY = OPEN + 3 lands on NETRADIO + 4, and the shifted constants below take
     * bits 8 through 4096, with ARTIST_TYPE (16) below TYPE (32) in value although it is declared
     * after it.
     */
    public static final int NETRADIO_CLOSE = NETRADIO_OPEN + 1;
    public static final int NETRADIO_PLAY = NETRADIO_OPEN + 3;
    public static final int NETRADIO_PLAY_ALBUM = SemanticsLevelOneType.NETRADIO + (1 << 3);
    public static final int NETRADIO_PLAY_TYPE = SemanticsLevelOneType.NETRADIO + (1 << 5);
    public static final int NETRADIO_PLAY_ARTIST_TYPE = SemanticsLevelOneType.NETRADIO + (1 << 4);
    public static final int NETRADIO_PLAY_SUBSCRIBE = SemanticsLevelOneType.NETRADIO + (1 << 6);
    public static final int NETRADIO_PLAY_PRESENTER = SemanticsLevelOneType.NETRADIO + (1 << 7);
    public static final int NETRADIO_PLAY_CHANNEL = SemanticsLevelOneType.NETRADIO + (1 << 11);
    public static final int NETRADIO_EX1 = SemanticsLevelOneType.NETRADIO + (1 << 8);
    public static final int NETRADIO_EX2 = SemanticsLevelOneType.NETRADIO + (1 << 9);
    public static final int NETRADIO_EX3 = SemanticsLevelOneType.NETRADIO + (1 << 10);
    public static final int NETRADIO_OPEN_HISTORY = SemanticsLevelOneType.NETRADIO + (1 << 12);
    //tuner
    public static final int TUNER_OPEN = SemanticsLevelOneType.TUNER + 1;
    /**
     * TUNER + 2; FREQUENCY = PLAY + 4 = TUNER + 8 and AMPLITUDE = PLAY + 12 = TUNER + 16, so both
     * depend on TUNER_PLAY = TUNER_OPEN + 3 = TUNER + 4.
     */
    public static final int TUNER_CLOSE = TUNER_OPEN + 1;
    public static final int TUNER_PLAY = TUNER_OPEN + 3;
    public static final int TUNER_FREQUENCY = TUNER_PLAY + 4;
    public static final int TUNER_AMPLITUDE = TUNER_PLAY + 12;
    public static final int TUNER_EX1 = SemanticsLevelOneType.TUNER + (1 << 5);
    public static final int TUNER_EX2 = SemanticsLevelOneType.TUNER + (1 << 6);
    public static final int TUNER_EX3 = SemanticsLevelOneType.TUNER + (1 << 7);
    //platemusic
    public static final int PLATE_INFO = SemanticsLevelOneType.PLATE + 1;
    /**
     * PLATE + 2; EX2 = INFO + 3 = PLATE + 4 and EX3 = INFO + 7 = PLATE + 8.
     */
    public static final int PLATE_EX1 = PLATE_INFO + 1;
    public static final int PLATE_EX2 = PLATE_INFO + 3;
    public static final int PLATE_EX3 = PLATE_INFO + 7;

    //ktv
    public static final int KTV_SEARCH_SONG = SemanticsLevelOneType.KTV + 1;
    /**
     * KTV + 2 = 335544322; ARTIST_SONG = SONG + 3 = KTV + 4 and CURRENT_SONG = SONG + 7 = KTV + 8,
     * since adding 2^n - 1 to the offset of 1 gives bit 2^n.
     */
    public static final int KTV_SEARCH_ARTIST = KTV_SEARCH_SONG + 1;
    public static final int KTV_SEARCH_ARTIST_SONG = KTV_SEARCH_SONG + 3;
    public static final int KTV_SEARCH_CURRENT_SONG = KTV_SEARCH_SONG + 7;

}
