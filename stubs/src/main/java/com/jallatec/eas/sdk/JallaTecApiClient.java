// Car SDK stand-in: the client side of the car's API connection; the app only uses its ready callback.
package com.jallatec.eas.sdk;

public final class JallaTecApiClient {
    private JallaTecApiClient() {
    }

    /** Told once whether the car service behind an API is reachable. */
    public interface Callback {
        void onAPIReady(boolean ready);
    }
}
