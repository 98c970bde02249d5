package com.tencent.karaokecar;

/**
 * Data-binding variable ids, where _all (0) means every variable. Each id must stay unique and
 * agree with the ids the binding classes use, so changing a value here alone breaks bindings.
 * Names that differ only in case are separate variables, such as PriviNixRecord (3) and priviNixRecord
 * (14), or ViewModel (5) and viewModel (34).
 */
public class BR {
    public static final int IsMine = 1;
    public static final int ItemClassList = 2;
    public static final int PriviNixRecord = 3;
    public static final int Ugc = 4;
    public static final int ViewModel = 5;
    public static final int _all = 0;
    public static final int holder = 6;
    public static final int initLoading = 7;
    public static final int isEditMode = 8;
    public static final int isPlayingList = 9;
    public static final int isRecord = 10;
    public static final int isShowCollection = 11;
    public static final int isSinging = 12;
    public static final int isSong = 13;
    public static final int priviNixRecord = 14;
    public static final int lastItemShowBottomLine = 15;
    public static final int loadingState = 16;
    public static final int pageKey = 17;
    public static final int playedSongNum = 18;
    public static final int playingSongNum = 19;
    public static final int position = 20;
    public static final int showTop = 21;
    public static final int singer = 22;
    public static final int singerInfo = 23;
    public static final int singerSong = 24;
    public static final int song = 25;
    public static final int songInfo = 26;
    public static final int songNum = 27;
    public static final int songPlaying = 28;
    public static final int songTitle = 29;
    public static final int theme = 30;
    public static final int url = 31;
    public static final int userAction = 32;
    public static final int userInfo = 33;
    public static final int viewModel = 34;
    public static final int vmHot = 35;
    public static final int vmInput = 36;
    public static final int vmPriviNixRecord = 37;
    public static final int vmPrivinix = 38;
    public static final int vmMemberCenter = 39;
    public static final int vmMiniBar = 40;
    public static final int vmPlayList = 41;
    public static final int vmSearch = 42;
    public static final int vmSinger = 43;
}
