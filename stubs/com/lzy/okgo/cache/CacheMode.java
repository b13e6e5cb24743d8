/* Stand-in for OkGo's cache modes (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.cache;

/**
 * Only two modes; OkGo also has NO_CACHE and others.
 */
public enum CacheMode {
    /** No cache: only the request. */
    DEFAULT,
    /** The last good body for the same URL goes to onCacheSuccess first, then the request runs. */
    FIRST_CACHE_THEN_REQUEST
}
