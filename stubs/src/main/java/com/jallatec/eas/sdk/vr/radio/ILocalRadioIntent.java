// Car SDK stand-in (compile only): the voice assistant's local-radio intent.
package com.jallatec.eas.sdk.vr.radio;

public interface ILocalRadioIntent {
}
