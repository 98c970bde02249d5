// Stand-in for the record SDK's streamed audio source: the accompaniment (obb) and original files of a streamed song; reads the accompaniment's facts and reports them.
package com.tencent.karaoke.recordsdk.refactor.stream.source;

import com.tencent.karaoke.decodesdk.M4AInformation;
import com.tencent.karaoke.decodesdk.M4aDecoder;
import com.tencent.karaoke.recordsdk.refactor.stream.base.StreamDataSourceV2;
import com.tencent.karaoke.recordsdk.refactor.stream.param.StreamPlayerParamV2;

public class StreamAudioSource extends StreamPlayerParamV2 {
    public interface OnInformationListener {
        void onInformation(M4AInformation information);
    }

    public StreamAudioSource(String obbPath, String oriPath, StreamDataSourceV2 obbSource, StreamDataSourceV2 oriSource,
                             OnInformationListener listener) {
        super(obbPath, oriPath);
        M4aDecoder decoder = new M4aDecoder();
        M4AInformation information = decoder.init(obbPath, false) == 0 ? decoder.getAudioInformation() : null;
        decoder.release();
        if (listener != null) {
            listener.onInformation(information);
        }
    }
}
