/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: receives the messages sent to the
 * logged-in user by others (not the user's own sends). Returning true stops later listeners.
 */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
