// Car SDK stand-in: the SDK's DeviceAPI factory (obfuscated name kept), backed by the in-process CarHost.
package com.jallatec.eas.sdk.device;

import com.jallatec.eas.sdk.CarHost;
import com.jallatec.eas.sdk.device.api.DeviceAPI;
import com.jallatec.eas.sdk.device.api.IDayNightMode;

public final class f {
    private static final IDayNightMode DAY_NIGHT_MODE = new IDayNightMode() {
        @Override
        public int getDayNight() {
            return CarHost.getDayNight();
        }

        @Override
        public void registerDayNightModeCallBack(IDayNightChangeCallBack callBack) {
            CarHost.registerDayNightCallBack(callBack);
        }
    };

    private static final DeviceAPI INSTANCE = new DeviceAPI() {
        @Override
        public IDayNightMode getDayNightMode() {
            return DAY_NIGHT_MODE;
        }
    };

    private f() {
    }

    public static DeviceAPI a() {
        return INSTANCE;
    }
}
