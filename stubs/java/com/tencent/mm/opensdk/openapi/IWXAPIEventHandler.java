/*
 * Stand-in for the WeChat open SDK's callback interface (no vendor code): hears the requests and
 * answers that IWXAPI.handleIntent reads from an intent.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
