/*
 * Package-private abstract base declaring one callback that receives a channel type and semantic
 * data.
 */
package com.jallatec.eas.sdk.vr.channel;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
abstract class VrChannelDataHandling {
    public abstract void handleVrChannelData(int channelType, SemanticData semanticData);
}
