/*
 * Stand-in for the WeChat open SDK's login message (no vendor code): the login answer carries the
 * auth code the app exchanges for the user's token.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    /** Command type of a login answer. */
    public static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
