// Car SDK stand-in: the car's configuration words (trim and options), read by config id.
package com.jallatec.eas.sdk.vehicle.api;

public interface ICarInfo {
    int getCarConfig(int configId);
}
