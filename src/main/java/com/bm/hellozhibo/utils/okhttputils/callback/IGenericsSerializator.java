/*
 * Turns a response string into an object of the requested class.
 */
package com.bm.hellozhibo.utils.okhttputils.callback;

public interface IGenericsSerializator
{
    <T> T transform(String response, Class<T> classOfT);
}
