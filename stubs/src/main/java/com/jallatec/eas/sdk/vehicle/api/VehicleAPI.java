// Car SDK stand-in: the vehicle API, backed by the in-process CarHost (the app reads car config only).
package com.jallatec.eas.sdk.vehicle.api;

import android.content.Context;

import com.jallatec.eas.framework.sdk.ECarXAPIBase;
import com.jallatec.eas.sdk.CarHost;

public class VehicleAPI extends ECarXAPIBase {
    private static final VehicleAPI INSTANCE = new VehicleAPI();
    private final ICarInfo carInfo = CarHost::getCarConfig;

    private VehicleAPI() {
    }

    public static VehicleAPI get(Context context) {
        return INSTANCE;
    }

    public ICarInfo getCarInfo() {
        return carInfo;
    }
}
