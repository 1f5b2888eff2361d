/*
 * Stand-in for the WeChat open SDK's request base type (no vendor code): only the type that
 * IWXAPIEventHandler.onReq names. The stand-in never builds a request.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
