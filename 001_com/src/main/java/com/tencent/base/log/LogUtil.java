package com.tencent.base.log;

import com.lordaren.ktv.log.Logger;

/**
 * The SDK Logger under the name the record SDK's Java code calls.
 */
public class LogUtil extends Logger {
}
