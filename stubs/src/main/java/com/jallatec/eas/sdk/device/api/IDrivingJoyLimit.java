// Car SDK stand-in (compile only): the driving entertainment-limit state, which no code of the app reads.
package com.jallatec.eas.sdk.device.api;

public interface IDrivingJoyLimit {
}
