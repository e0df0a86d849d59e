/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: cached group information. The app
 * only names the type (ConversationView.updateGroupInfo); the stand-in never produces one.
 */
package com.tencent;

public class TIMGroupCacheInfo {
}
