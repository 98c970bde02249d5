package privinix.support.video.renders;

/**
 * 关键帧时间来源
 */
public interface KeyFrameTimeSource {

    /**
     * @return 视频时间，单位毫秒
     */
    public long getKeyFrameTimeLineMs();

}
