/*
 * Holds the base hosts and relative endpoint paths that the MusicApiService annotations and
 * factories read. Base URLs come in pairs, a test and a production one for the API and for
 * uploads, and the factories pick one from each pair by environment. No path starts with a slash,
 * so Retrofit appends it to the base URL's own path. With a test base ending in test/, TOP_LIST
 * resolves to test/karaoke/oper/v2/get_toplist on the same host.
 */
package com.tencent.karaokecar.repository.network

object MusicApiConstant {
    /**
     * Each base ends with a slash, which lets the relative paths below keep any test/ segment
     * during resolution.
     */
    const val BASE_URL_TEST = "https://api.kg.qq.com/test/"
    const val BASE_URL_SD = "https://api.kg.qq.com/"
    const val BASE_URL_UPLOAD_TEST = "https://f.kg.qq.com/test/"
    const val BASE_URL_UPLOAD = "https://f.kg.qq.com/"
    const val TOP_LIST = "karaoke/oper/v2/get_toplist"
    const val MULTI_PLAY_LIST = "karaoke/oper/v2/multi_playlist"
    const val BANNER = "karaoke/oper/v2/get_vehicle_home_page"
    const val PLAYLIST_HOT = "karaoke/oper/v2/recommend"
    const val ClASS_LIST = "karaoke/oper/v2/get_class_list"
    const val SEARCH = "karaoke/base/v2/search"
    const val SEARCHSINGER = "karaoke/base/v2/get_songs_by_singer"
    const val REFRESHTOKEN = "oauth/v2/refresh_token"
    const val GETCOLLECTION = "karaoke/user/v2/get_collect_list"
    const val ADDCOLLECTION = "karaoke/user/v2/add_collect_list"
    const val DELCOLLECTION = "karaoke/user/v2/del_collect_list"
    const val SONGINFOBATCH = "karaoke/base/v2/get_song_info_batch"
    const val QUERY_QR_STATE = "oauth/v2/light_qr_stat"
    const val GET_USER_WORK = "karaoke/user/v2/get_user_work"
    const val GET_WORK_INFO = "karaoke/user/v2/get_work_info"
    const val GET_RECOM_WORK = "karaoke/user/v2/get_recom_work"
    const val GET_CITY_WORK = "karaoke/user/v2/get_city_work"
    const val GET_LOGIN_QRCODE = "oauth/v2/light_qr_code"
    const val Q_MUSIC = "karaoke/base/v2/get_songinfo_by_qmids"
    const val GET_USER_INFO = "karaoke/user/v2/get_user_info"
    const val GET_VIP_INFO = "karaoke/user/v2/get_vip_info"
    const val GET_VIP_PRODUCT = "karaoke/payment/v2/get_vip_product"
    const val GET_VIP_PRODUCT_DIR = "karaoke/payment/v2/get_vip_product_directly"
    const val GET_SONG_URL = "karaoke/base/v2/get_song_url"
    const val GET_LYRIC_URL = "karaoke/base/v2/get_lyric_url"
    const val EXCHANGE_CDKEY = "karaoke/spec/v2/exchange_cdkey"
    const val UGC_UPLOAD_FILE = "karaoke/file/v2/ugc_upload_by_file"
    const val THEME_SONGS = "karaoke/oper/v2/get_theme_songs"
    /**
     * Unlike the v2 paths above, this one sits under api/v1.
     */
    const val Get_APP_TOKEN = "api/v1/getToken"
}
