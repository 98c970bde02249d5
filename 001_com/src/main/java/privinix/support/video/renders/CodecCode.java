/*
 * Error codes for video decoding, built as multiples of OFFSET (10000) with small offsets added
 * for detail. Initialisation problems use 10000 to 40004, preparation problems 50000 to 80000, and
 * decode failures 90000 and up. Each has a Description annotation with its text. The
 * ADVANCE_CODE_* values number the steps of the input loop, and adding one to 90000 gives the
 * decode error of the same step: dequeue 1 gives 90001, readSampleData 2 gives 90002,
 * queueInputBuffer 3 gives 90003, advance 4 gives 90004, and end-of-input queue 6 gives 90006.
 */
package privinix.support.video.renders;

import com.tencent.karaoketv.audiochannel.NoProguard;

import quavolix.common.utils.Description;

/**
 * 解码相关的错误码
 */
public interface CodecCode extends NoProguard {
    boolean DEBUG = false;
    /**
     * Base unit; the config-error detail codes are 40000 plus 1 to 4, that is 40001 to 40004, and
     * the start-error details are 70000 plus 1 or 2.
     */
    int OFFSET = 10000;
    /**
     * 初始化异常:不支持硬解
     */
    @Description(desc = "初始化异常:不支持硬解")
    int ERROR_CODE_INIT_DEVICE_NOT_SUPPORT_CODEC = OFFSET * 1;
    /**
     * 初始化异常:设备硬解不支持该尺寸
     */
    @Description(desc = "初始化异常:设备硬解不支持该尺寸")
    int ERROR_CODE_INIT_SIZE_NOT_SUPPORT = OFFSET * 2;
    /**
     * 初始化异常:未找到解码器
     */
    @Description(desc = "初始化异常:未找到解码器")
    int ERROR_CODE_INIT_CODEC_NOT_FOUND = OFFSET * 3;
    /**
     * 初始化异常:codec 配置错误
     */
    @Description(desc = "初始化异常:codec 配置错误")
    int ERROR_CODE_INIT_CODEC_CONFIG_ERROR = OFFSET * 4;
    /**
     * 初始化异常:codec 配置错误_(surface 已经被release)
     */
    @Description(desc = "初始化异常:codec 配置错误_(surface 已经被release)")
    int ERROR_CODE_INIT_CODEC_CONFIG_ERROR_SURFACE_RELEASED = ERROR_CODE_INIT_CODEC_CONFIG_ERROR + 1;
    /**
     * 初始化异常:codec 配置错误_(codec执行出错)
     */
    @Description(desc = "初始化异常:codec 配置错误_(codec执行出错)")
    int ERROR_CODE_INIT_CODEC_CONFIG_ERROR_CODEC_ERROR = ERROR_CODE_INIT_CODEC_CONFIG_ERROR + 2;
    /**
     * 初始化异常:codec 配置错误_codec还是一个未初始化的状态
     */
    @Description(desc = "初始化异常:codec 配置错误_codec还是一个未初始化的状态")
    int ERROR_CODE_INIT_CODEC_CONFIG_ERROR_UNINIT = ERROR_CODE_INIT_CODEC_CONFIG_ERROR + 3;
    /**
     * 初始化异常:codec 配置错误_未知错误
     */
    @Description(desc = "初始化异常:codec 配置错误_未知错误")
    int ERROR_CODE_INIT_CODEC_CONFIG_ERROR_UNKOWN = ERROR_CODE_INIT_CODEC_CONFIG_ERROR + 4;
    /**
     * 数据准备异常:track 数据不存在
     */
    @Description(desc = "数据准备异常:track 数据不存在")
    int ERROR_CODE_PREPARE_TRACK_NOT_FOUND = OFFSET * 5;
    /**
     * 数据准备异常:解码器启动失败
     */
    @Description(desc = "数据准备异常:解码器启动失败")
    int ERROR_CODE_PREPARE_CODEC_START_ERROR = OFFSET * 7;
    /**
     * 数据准备异常:解码器启动失败_状态错误
     */
    @Description(desc = "数据准备异常:解码器启动失败_状态错误")
    int ERROR_CODE_INIT_CODEC_START_ERROR_STATE_ERROR = ERROR_CODE_PREPARE_CODEC_START_ERROR + 1;
    /**
     * 数据准备异常:解码器启动失败_CodecException
     */
    @Description(desc = "数据准备异常:解码器启动失败_CodecException")
    int ERROR_CODE_INIT_CODEC_START_ERROR_UNKOWN = ERROR_CODE_PREPARE_CODEC_START_ERROR + 2;
    /**
     * 数据准备异常:解码器创建失败
     */
    @Description(desc = "数据准备异常:解码器创建失败")
    int ERROR_CODE_PREPARE_CODEC_CREATE_ERROR = OFFSET * 6;
    /**
     * 数据准备异常:解码器启动失败_MediaExtractor.setDataSource error
     */
    @Description(desc = "数据准备异常:解码器启动失败_MediaExtractor.setDataSource error")
    int ERROR_CODE_PREPARE_CODEC_DATASOURCE_ERROR = OFFSET * 8;
    /**
     * Step code for a normal return, set beside ADVANCE_CODE_EOS (5) and the error step codes.
     */
    int ADVANCE_CODE_NORMAL = 6;         // 正常返回

    /**
     * 解码错误:MediaExtractor.advance
     */
    @Description(desc = "解码错误:MediaExtractor.advance")
    int ERROR_CODE_DECODE_ADVANCE_ERROR = 9 * OFFSET;

    /**
     * 解码错误:MediaExtractor.advance
     */
    @Description(desc = "解码错误:MediaExtractor.advance")
    int ERROR_CODE_DECODE_ADVANCE_ERROR_ADVANCE = ERROR_CODE_DECODE_ADVANCE_ERROR + 4;

    /**
     * 解码错误:Codec.dequeueInputBuffer
     */
    @Description(desc = "解码错误:Codec.dequeueInputBuffer")
    int ERROR_CODE_DECODE_ADVANCE_ERROR_DEQUEUE = 9 *
            OFFSET + 1;
    /**
     * 解码错误:Codec.queueInputBuffer
     */
    @Description(desc = "解码错误:Codec.queueInputBuffer")
    int ERROR_CODE_DECODE_ADVANCE_ERROR_QUEUE_INPUT = ERROR_CODE_DECODE_ADVANCE_ERROR_DEQUEUE + 2;
    /**
     * 解码错误:Codec.queueInputBufferEnd
     */
    @Description(desc = "解码错误:Codec.queueInputBufferEnd")
    int ERROR_CODE_DECODE_ADVANCE_ERROR_QUEUE_INPUT_END = ERROR_CODE_DECODE_ADVANCE_ERROR_DEQUEUE + 5;
    /**
     * 解码错误:MediaExtractor.readSampleData
     */
    @Description(desc = "解码错误:MediaExtractor.readSampleData")
    int ERROR_CODE_DECODE_ADVANCE_ERROR_READSIMPLE = 9 *
            OFFSET + 2;
    /**
     * 解码错误:Codec 状态错误
     */
    @Description(desc = "解码错误:Codec 状态错误")
    int ERROR_CODE_DECODE_STATE_ERROR = 10 *
            OFFSET;
    /**
     * 解码错误:Codec dequeueOutputBuffer 错误
     */
    @Description(desc = "解码错误:Codec dequeueOutputBuffer 错误")
    int ERROR_CODE_DECODE_CODEC_BUFFER_ERROR = 11 *
            OFFSET;
    /**
     * 解码错误:MediaExtractor.seek 错误
     */
    @Description(desc = "解码错误:MediaExtractor.seek 错误")
    int ERROR_CODE_DECODE_SEEK_ERROR = 12 *
            OFFSET;
    /**
     * 二次缓冲错误
     */
    @Description(desc = "二次缓冲错误")
    int ERROR_CODE_DECODE_BUFFER_TIMEOUT = 13 *
            OFFSET;

    /**
     * MediaExtractor.advance 步骤
     */
    int ADVANCE_CODE_ADVANCE = 4;
    /**
     * MediaExtractor.readSampleData 步骤
     */
    int ADVANCE_CODE_READSIMPLE = 2;
    /**
     * Codec.queueInputBuffer 步骤
     */
    int ADVANCE_CODE_QUEUE_INPUT = 3;
    /**
     * Codec.dequeueInputBuffer 步骤
     */
    int ADVANCE_CODE_DEQUEUE = 1;
    /**
     * Codec.queueInputBufferEnd 步骤
     */
    int ADVANCE_CODE_QUEUE_INPUT_END = 6;

    /**
     * 输入结束
     */
    int ADVANCE_CODE_EOS =
            5;
}
