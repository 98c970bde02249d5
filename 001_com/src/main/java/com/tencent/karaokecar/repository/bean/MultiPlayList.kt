/*
 * Fixed catalogue of song lists, where each entry pairs a list id and a type with a theme name and
 * two R.mipmap resource ids. Charts and themes carry only a cover; record and collect have empty
 * id and type; language, decade and genre entries also carry a small card background, so 0 in
 * smallImgResId marks entries without one.
 */
package com.tencent.karaokecar.repository.bean

import com.tencent.karaokecar.R

/**
 * Because id is a var on an enum, reassigning it changes that entry for every user for the rest of
 * the process.
 */
enum class MultiPlayList(var id: String, val type: String, val themeName: String, val smallImgResId: Int, val coverResId: Int) {
    week("10", "toplist", "一周点唱榜", 0, R.mipmap.theme_week_cover),
    fly("206", "toplist", "飚升榜", 0, R.mipmap.theme_top_cover),
    antistrophic("236", "theme", "经典对唱", 0, R.mipmap.theme_antistrophic_cover),
    child("632", "theme", "儿童专区", 0, R.mipmap.theme_child_cover),
    recommendSongs("guess_you_like", "personal_playlist", "猜你喜欢", 0, R.mipmap.theme_ktv_cover),
    ktv("957", "theme", "KTV必点", 0, R.mipmap.theme_ktv_cover),
    tikTok("5", "toplist", "抖音神曲", 0, R.mipmap.theme_tiktok_cover),
    record("", "", "K歌记录", 0, R.mipmap.privinix_record_cover),
    /**
     * themeSong carries no id, type, name or images at all.
     */
    themeSong("", "", "", 0, 0),
    collect("", "", "收藏歌单", 0, R.mipmap.collect_song_cover),
    cantonese("3", "theme", "粤语", R.mipmap.language1_card_bg, R.mipmap.language1_cover),
    korean("4", "theme", "韩语", R.mipmap.language2_card_bg, R.mipmap.language2_cover),
    english("6", "theme", "英语", R.mipmap.language3_card_bg, R.mipmap.language3_cover),
    japanese("5", "theme", "日语", R.mipmap.language4_card_bg, R.mipmap.language4_cover),
    fujian("7", "theme", "闽南语", R.mipmap.language5_card_bg, R.mipmap.language5_cover),
    sixty("60", "toplist", "60年代", R.mipmap.age1_card_bg, R.mipmap.age1_cover),
    seventy("70", "toplist", "70年代", R.mipmap.age2_card_bg, R.mipmap.age2_cover),
    eighty("80", "toplist", "80年代", R.mipmap.age3_card_bg, R.mipmap.age3_cover),
    ninety("90", "toplist", "90年代", R.mipmap.age4_card_bg, R.mipmap.age4_cover),
    zero("100", "toplist", "00年代", R.mipmap.age5_card_bg, R.mipmap.age5_cover),
    ten("240", "theme", "10年代", R.mipmap.age6_card_bg, R.mipmap.age6_cover),
    popMusic("188", "theme", "流行", R.mipmap.genre1_card_bg, R.mipmap.genre1_cover),
    rockAndRoll("65", "theme", "摇滚", R.mipmap.genre2_card_bg, R.mipmap.genre2_cover),
    folkSong("201", "theme", "民谣", R.mipmap.genre3_card_bg, R.mipmap.genre3_cover),
    /**
     * RB shares id 206 with fly, and japanese shares 5 with tikTok; only type tells them apart, so
     * matching an entry needs id and type together.
     */
    RB("206", "theme", "R&B", R.mipmap.genre4_card_bg, R.mipmap.genre4_cover),
    jazz("212", "theme", "爵士", R.mipmap.genre5_card_bg, R.mipmap.genre5_cover),
    rap("214", "theme", "说唱", R.mipmap.genre6_card_bg, R.mipmap.genre6_cover),
    hot("1", "toplist", "热门歌曲", R.mipmap.collect_song_cover, 0),
}
