// Car SDK stand-in (compile only): the voice assistant's semantic result handed to channel listeners.
package com.jallatec.eas.sdk.vr.channel;

public class SemanticData {
}
