// Car SDK stand-in (compile only): whether a vehicle function is supported, passed to sensor listeners.
package com.jallatec.eas.sdk.vehicle;

public class FunctionStatus {
}
