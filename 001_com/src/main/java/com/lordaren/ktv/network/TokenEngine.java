/*
 * Contract for a token source: clear the token, build a ChainExecutor from a parameter object with
 * a force flag, and read the open id and token strings.
 */
package com.lordaren.ktv.network;

import com.lordaren.ktv.common.chain.ChainExecutor;

public interface TokenEngine {
    void clearToken();

    ChainExecutor createChain(Object params, boolean force);

    String getOpenId();
    String getToken();
}
