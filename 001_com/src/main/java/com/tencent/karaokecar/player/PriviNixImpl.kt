/*
 * Implements IKSong by delegating through one nullable PriviNixBiz field, so nothing acts until
 * setPriviNixBiz has been called. The product-visibility flag and the sing flag live in this class
 * rather than in the biz, and the product play, pause and close calls do nothing.
 */
package com.tencent.karaokecar.player

import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.storage.entity.SongToPlay

/**
 * Adapter from IKSong to the attached PriviNixBiz. Every call is forwarded. With no biz attached,
 * actions are no-ops and getters return 0 or false.
 */
class PriviNixImpl  : IKSong {

    /**
     * Null until setPriviNixBiz is called. Setting it to null again detaches the biz, and every
     * forwarded call then falls back to a no-op or a default value.
     */
    private var priviNixBiz: PriviNixBiz? = null

    /**
     * Private and never assigned in this class, so isStartSing always returns false.
     */
    private var isStartSing = false

    /**
     * Volatile so that a value written by setShowProduct on one thread is seen by isShowProduct on
     * another. It is never forwarded to the biz.
     */
    @Volatile
    private var isShowProduct = false

    override fun setPriviNixBiz(biz: PriviNixBiz?) {
       priviNixBiz =biz
    }

    override fun startSong(songInfo: SongInfo?) {
        priviNixBiz?.startSong(songInfo)
    }

    override fun startSong(songToPlay: SongToPlay?) {
        priviNixBiz?.startSong(songToPlay)
    }
    override fun startSong(ugc: Ugc?) {
      priviNixBiz?.startSong(ugc)
    }

    override fun cancelActions() {
       priviNixBiz?.cancelActions()
    }

    override fun closeProduct() {
    }

    override fun clickOriginal() {
      priviNixBiz?.clickOriginal()
    }

    override fun clickPause(): Boolean {
        // Returns false when no biz is attached, so it cannot be told apart from a biz that
        // returns false.
        return   priviNixBiz?.clickPause() ?:false
    }

    override fun clickPlay() {
       priviNixBiz?.clickPlay()
    }

    override fun clickPlayNext() {
        priviNixBiz?.clickPlayNext()
    }

    override fun clickReplay() {
       priviNixBiz?.clickReplay()
    }

    override fun getAccomVolume(): Int {
        return priviNixBiz?.getAccomVolume() ?:0
    }

    override fun getMicVolume(): Int {
        return priviNixBiz?.getMicVolume() ?:0
    }

    override fun getToneVolume(): Int {
        return priviNixBiz?.getToneVolume() ?:0
    }

    /**
     * Fixed string, returned whether or not a biz is attached.
     */
    override fun getVersion(): String {
        return  "1.0"
    }

    override fun isCollection(): Boolean {
        return  priviNixBiz?.isCollection() ?:false
    }

    override fun isOriginal(): Boolean {
        return priviNixBiz?.isOriginal() ?:false
    }

    override fun isPlay(): Boolean {
        return priviNixBiz?.isPlay() ?:false
    }

    override fun isShow(): Boolean {
        return priviNixBiz?.isShow() ?:false
    }

    override fun isShowProduct(): Boolean {
        return isShowProduct
    }

    override fun isStartSing(): Boolean {
        return isStartSing
    }

    override fun mutePlay(isMute: Boolean) {
       priviNixBiz?.mutePlay(isMute)
    }

    override fun pauseProduct() {

    }

    override fun playProduct() {

    }

    override fun refreshScoreView() {
      priviNixBiz?.refreshScoreView()
    }

    override fun setAccomVolume(volume: Int) {
        priviNixBiz?.setAccomVolume(volume)
    }

    override fun setCollection(isFavorite: Boolean) {
        priviNixBiz?.setCollection(isFavorite)
    }

    override fun setMicVolume(volume: Int) {
        priviNixBiz?.setMicVolume(volume)
    }

    override fun setShowProduct(isShow: Boolean) {
        isShowProduct = isShow;
    }

    override fun setToneVolume(volume: Int) {
        priviNixBiz?.setToneVolume(volume)
    }

    override fun showPriviNix(isShow: Boolean, isAnim: Boolean) {
      // Both flags are passed on unchanged; with no biz attached, nothing is shown or hidden.
      priviNixBiz?.showPriviNix(isShow,isAnim)
    }

    override fun showListenProduct() {
        priviNixBiz?.showListenProduct()
    }

    override fun stopPlay() {
        priviNixBiz?.stopPlay()
    }
}
