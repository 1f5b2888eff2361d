/*
 * Stand-in for the WeChat open SDK's API object (no vendor code). handleIntent reads WeChat's
 * answer from the intent's extras, under these names of the stand-in's own choosing:
 *   "_wxapi_command_type"         int, the answer's type (1 = login, 2 = share, ...); without it
 *                                 the intent carries no answer and the handler hears nothing
 *   "_wxapi_baseresp_errcode"     int, 0 = success (default 0)
 *   "_wxapi_baseresp_errstr"      String, error text (may be absent)
 *   "_wxapi_sendauth_resp_token"  String, the auth code of a login answer (type 1)
 * and passes the answer to handler.onResp (a SendAuth.Resp for type 1).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";

    void handleIntent(Intent intent, IWXAPIEventHandler handler);
}
