// Stand-in for the record SDK's record-source type (its minified name kept): MobileRecordSource implements it and declares no method, so it has none.
package com.tencent.karaoke.recordsdk.media;

public interface h {
}
