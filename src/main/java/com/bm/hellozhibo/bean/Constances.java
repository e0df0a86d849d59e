/*
 * Holds one shared string constant, implicitly public static final, ending in a slash.
 */
package com.bm.hellozhibo.bean;

public interface Constances {
    String HTTP_URL = "https://live-test.example/Zhibo/";
}
