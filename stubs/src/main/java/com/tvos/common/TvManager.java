// Stand-in for the TV platform SDK's manager: a car head unit has no TV SPI flash, so reads fail.
package com.tvos.common;

import com.tvos.common.exception.TvCommonException;

public final class TvManager {
    private TvManager() {
    }

    /** len words of SPI flash bank; this machine has none. */
    public static short[] readFromSpiFlashByBank(int bank, int len) throws TvCommonException {
        throw new TvCommonException("no SPI flash on this device (bank " + bank + ")");
    }
}
