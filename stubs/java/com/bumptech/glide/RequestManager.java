/*
 * Stand-in for Glide's request manager (no vendor code): what Glide.with returns; starts a
 * request for a URL.
 */
package com.bumptech.glide;

public class RequestManager {
    RequestManager() {
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }
}
