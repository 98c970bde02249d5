// Stand-in for the Puremic mic SDK's app registration: there is no Puremic service on this machine to tell.
package com.loostone.puremic.aidl.client;

import android.content.Context;

public final class PuremicAppManager {
    private PuremicAppManager() {
    }

    public static void enterApp(Context context) {
    }
}
