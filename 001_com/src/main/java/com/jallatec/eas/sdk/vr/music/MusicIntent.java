/*
 * Package-private abstract base for voice music requests, exposing the recognized slots as
 * getters. These cover integer play, source and media types, plus string metadata such as title,
 * artist, album and media ID. MusicPlayIntent and MusicSearchIntent extend it and each adds the
 * raw utterance. Handlers therefore read both kinds of request through the same getters.
 */
package com.jallatec.eas.sdk.vr.music;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
abstract class MusicIntent {
    // 指定播放类型
    public abstract int getTargetPlayType();

    // 信源类型
    public abstract int getSourceType();

    // 媒体CP
    public abstract String getMediaCp();

    // 媒体类型
    public abstract int getMediaType();

    // 目标类型
    public abstract String getTargetType();

    public abstract int getAlbumIndex();

    // 歌曲标题
    public abstract String getTitle();

    // 副标题
    public abstract String getSubtitle();

    // 描述
    public abstract String getDescription();

    // 歌手
    public abstract String getArtist();

    // 专辑
    public abstract String getAlbum();

    // 作者
    public abstract String getAuthor();

    // 作曲
    public abstract String getComposer();

    // 年份
    public abstract String getYear();

    // 评级
    public abstract String getRating();

    // 列表中的条目
    public abstract String getItems();

    // 音乐分类
    public abstract String getCategoryStr();

    // 音乐子分类
    public abstract String getSubCategoryStr();

    // 媒体ID
    public abstract String getMediaId();

    // 弱匹配
    public abstract String getWeakMatch();
}
