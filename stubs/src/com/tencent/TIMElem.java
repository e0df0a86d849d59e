/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: base of the parts of a message.
 */
package com.tencent;

public abstract class TIMElem {
}
