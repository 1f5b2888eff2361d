/*
 * Stand-in for the WeChat open SDK's response base type (no vendor code): the error code and text
 * of an answer and its command type (1 = login, 2 = share).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
