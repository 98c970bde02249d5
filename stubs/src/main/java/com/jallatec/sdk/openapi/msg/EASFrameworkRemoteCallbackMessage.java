// Car SDK stand-in (compile only): the message a car service sends to a subscribed remote callback.
package com.jallatec.sdk.openapi.msg;

public class EASFrameworkRemoteCallbackMessage {
}
