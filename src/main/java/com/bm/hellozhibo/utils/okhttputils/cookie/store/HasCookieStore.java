/*
 * Marks an object that exposes its cookie store so callers can read or change it.
 */
package com.bm.hellozhibo.utils.okhttputils.cookie.store;

public interface HasCookieStore {
    CookieStore getCookieStore();
}
