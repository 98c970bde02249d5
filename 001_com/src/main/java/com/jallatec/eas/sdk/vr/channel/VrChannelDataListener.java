/*
 * A public, empty implementation of the channel data callback. A subclass can override it to
 * receive data.
 */
package com.jallatec.eas.sdk.vr.channel;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class VrChannelDataListener extends VrChannelDataHandling {

    @Override
    public void handleVrChannelData(int channelType, SemanticData semanticData) {

    }

}
