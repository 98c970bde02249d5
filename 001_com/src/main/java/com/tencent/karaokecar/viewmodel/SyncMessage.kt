/*
 * Defines the closed set of messages that view-model code hands to the UI: page navigation, dialog
 * display, player, microphone and minibar state, list refreshes and home tab selection. Each
 * message is its own subclass and carries only the values its handler needs, such as a song count,
 * recording file paths, a score and level, or a bean from the repository. Several dialog messages
 * also carry a CommonCallback or a lambda, which gives whoever handles the message a way to report
 * the user's choice back to the sender.
 */
package com.tencent.karaokecar.viewmodel

import com.tencent.karaokecar.repository.bean.Category
import com.tencent.karaokecar.repository.bean.ItemClassList
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.UploadInputInfo
import com.tencent.karaokecar.repository.bean.UserInfo
import com.tencent.karaokecar.utils.CommonCallback

/**
 * Because the class is sealed, a when expression over a SyncMessage can be exhaustive, so adding a
 * subclass makes every such when without an else branch fail to compile until it handles the new
 * case. The subclasses are plain classes, not data classes or objects. Two messages with equal
 * fields are therefore not equal, and even the parameterless ones need a new instance for each
 * send, so comparing or deduplicating messages by value does not work. ShowMemberCenter defaults
 * its callback to an empty lambda, so senders may omit it and the handler can still call it
 * without a check. The accompaniment path is named accomPath in the score dialogs but accPath in
 * ShowProductPublishDialog.
 */
sealed class SyncMessage {
    /**
     * 刷新播放器暂停状态
     */
    class RefreshPlayerPlayingState : SyncMessage()

    /**
     * 显示/隐藏歌单
     */
    class ShowSongList(val isTrue: Boolean) : SyncMessage()

    /**
     * 歌单数量刷新
     */
    class UpdateSongList(val isTrue: Boolean) : SyncMessage()

    /**
     * 按下Mickey
     */
    class PressMickey(val keyCode: Int) : SyncMessage()

    /**
     * 显示会员中心
     */
    class ShowMemberCenter(val errorCode: Int, val callback: () -> Unit = {}) : SyncMessage()

    /**
     * 跳转到推荐歌曲页面
     */
    class GotoRecommendPage() : SyncMessage()

    /**
     * 跳转到歌手选择页面
     */
    class GotoSingerSelectionPage() : SyncMessage()

    /**
     * 显示播放器加载失败对话框
     */
    class ShowLoadingFailDialog(val callback: CommonCallback<Int>) : SyncMessage()

    /**
     * 显示无分一套弹窗(跳转伴唱后)
     */
    class ShowNoScoreDialog(
        val songNum: Int,
        val accomPath: String,
        val micPath: String,
        val callback: CommonCallback<Int>
    ) : SyncMessage()

    /**
     * 显示分一套弹窗
     */
    class ShowScoreDialog(
        val songNum: Int,
        val score: Int,
        val level: String,
        val accomPath: String,
        val micPath: String,
        val songInfo: SongInfo,
        val callback: CommonCallback<Int>
    ) : SyncMessage()

    /**
     * 显示制作发布弹窗
     */
    class ShowProductPublishDialog(
        val uploadInputInfo: UploadInputInfo,
        val accPath: String,
        val micPath: String,
        val callback: CommonCallback<Int>
    ) : SyncMessage()

    /**
     * 显示制作发布完后的弹窗
     */
    class ShowAfterProductPublishDialog(
        val content: String,
        val cancelStr: String,
        val confirmStr: String,
        val callback: CommonCallback<Any>
    ) : SyncMessage()

    /**
     * 跳转专题详情页
     */
    class NavigateThemeDetail(val type: MultiPlayList) : SyncMessage()

    /**
     * 跳转仅限Q音页面
     */
    class NavigateQMusic() : SyncMessage()

    /**
     * 跳转设置页面
     */
    class NavigateSetting() : SyncMessage()

    /**
     * 跳转专题列表页面
     */
    class NavigateThemeList(val classList: ItemClassList?) : SyncMessage()

    /**
     * 跳转推荐专题页面
     */
    class NavigateRecommendTopic() : SyncMessage()

    /**
     * 跳转推荐歌曲页面
     */
    class NavigateRecommendSong() : SyncMessage()

    /**
     * 跳转作品列表页面
     */
    class NavigateProductList() : SyncMessage()

    /**
     * 刷新演唱记录
     */
    class RefreshPriviNixRecord() : SyncMessage()

    /**
     * 跳转会员中心页面
     */
    class NavigateMemberCenter(val userInfo: UserInfo) : SyncMessage()

    /**
     * 跳转歌手详情
     */
    class NavigateSingerDetail(val singerInfo: SingerInfo) : SyncMessage()

    /**
     * k歌播放完成
     */
    class PriviNixPlayEnd() : SyncMessage()

    /**
     * 登录异常
     */
    class LoginError() : SyncMessage()

    /**
     * 跳转到更多列表
     */
    class NavigateCategoryList(val category: Category) : SyncMessage()

    /**
     * 选择首页tab
     */
    class SelectHomePage(val page: Int) : SyncMessage()

    /**
     * 展示底部信息栏
     */
    class ShowMinibar(val isShow: Boolean) : SyncMessage()

    /**
     * 展示隐私协议弹窗
     */
    class ShowProtocolDialog(val isShow: Boolean, val url: String) : SyncMessage()

    /**
     * 加载点歌卡片
     */
    class LoadChooseSongCard() : SyncMessage()

    /**
     * 显示麦状态
     */
    class MicState(val state: Int) : SyncMessage()

    /**
     * 跳转我的收藏页面
     */
    class NavigateCollection() : SyncMessage()

    /**
     * 跳转K歌记录页面
     */
    class NavigatePriviNixRecord() : SyncMessage()

    /**
     * 刷新我喜欢列表
     */
    class refreshLoveSong(val song: SongInfo) : SyncMessage()
}
