package com.tencent.libunifydownload;

import java.util.Map;

/**
 * 下载回调的接口
 */
public interface IDownloadEvent {
    /**
     * 下载过程中的回调
     * @param id         下载任务的id
     * @param info        下载任务的信息
     * @param percent     下载的百分比
     */
    void onDownloadProgress(final long id, final TaskInfo info, double percent);

    /**
     * 下载开始的回调
     * @param id         下载任务的id
     * @param info        下载任务的信息
     */
    void onDownloadStart(final long id, final TaskInfo info);

    /**
     * 下载失败的回调
     * @param id         下载任务的id
     * @param info        下载任务的信息
     * @param errorcode     下载失败的错误码
     */
    void onDownloadFail(final long id, final TaskInfo info, final int errorcode);

    /**
     * 下载成功的回调
     * @param id         下载任务的id
     * @param info        下载任务的信息
     */
    void onDownloadSuccess(final long id, final TaskInfo info);

    /**
     * Http的响应回调
     * @param id         下载任务的id
     * @param info        下载任务的信息
     * @param headers   http头里面的字段集合
     * @param resCode   http的状态码
     */
    void onHttpHeaderResp(final long id,final TaskInfo info,final int resCode,final Map<String, String> headers);

    /**
     * stream数据的回调
     * @param id         下载任务的id
     * @param info        下载任务的信息
     * @param data      数据缓存
     * @param offset    数据偏移值
     * @param capacity  数据的容量
     */
    void onStreamData(final long id,final TaskInfo info,final byte[] data,final long offset,final long capacity);
}
