/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: TIMManager, the entry point.
 *
 * An in-process IM service. It keeps every message in memory (a C2C store keyed by both user ids, one
 * store per group), each user's conversation list with read and delete marks, profiles and group rooms.
 * One user is logged in at a time (login switches users). A message sent to someone who is not logged
 * in waits and is handed to the message listeners when that user logs in, as the SDK does with offline
 * messages; the sender's own messages are not echoed to the listeners. Callbacks run on the main looper.
 */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private String loginUser;
    private long lastSeq;
    private final Map<String, List<TIMMessage>> store = new HashMap<>();
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private final Map<String, List<TIMMessage>> pending = new HashMap<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();

    public static TIMManager getInstance() {
        return instance;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void fail(final TIMCallBack cb, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }

    static void succeed(final TIMCallBack cb) {
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    /** Logs in (switching from any user logged in before), then hands over the messages that waited. */
    public void login(final String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(cb, 70001, "identifier or userSig empty");
            return;
        }
        loginUser = identifier;
        succeed(cb);
        final List<TIMMessage> waiting = pending.remove(identifier);
        if (waiting != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    deliver(identifier, waiting);
                }
            });
        }
    }

    public void logout(TIMCallBack cb) {
        loginUser = null;
        succeed(cb);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The logged-in user's conversations, latest message first. */
    private List<TIMConversation> listed() {
        List<TIMConversation> out = new ArrayList<>();
        if (loginUser == null || !conversations.containsKey(loginUser)) return out;
        for (TIMConversation c : conversations.get(loginUser).values()) {
            if (c.listed) out.add(c);
        }
        Collections.sort(out, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                return Long.compare(lastSeq(b), lastSeq(a));
            }
        });
        return out;
    }

    private long lastSeq(TIMConversation c) {
        List<TIMMessage> v = c.visible();
        return v.isEmpty() ? 0 : v.get(v.size() - 1).seq;
    }

    public long getConversationCount() {
        return listed().size();
    }

    public TIMConversation getConversationByIndex(long index) {
        List<TIMConversation> l = listed();
        return index >= 0 && index < l.size() ? l.get((int) index) : null;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversation(loginUser == null ? "" : loginUser, type, peer);
    }

    TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> mine = conversations.get(owner);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversations.put(owner, mine);
        }
        TIMConversation c = mine.get(type + ":" + peer);
        if (c == null) {
            c = new TIMConversation(owner, type, peer);
            mine.put(type + ":" + peer, c);
        }
        return c;
    }

    /** Removes the conversation from the list; its messages come back with the next message. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        getConversation(type, peer).listed = false;
        return true;
    }

    /** Removes the conversation and, for this user only, its messages so far. */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        TIMConversation c = getConversation(type, peer);
        c.listed = false;
        List<TIMMessage> all = messages(c.storeKey());
        if (!all.isEmpty()) c.clearedSeq = all.get(all.size() - 1).seq;
        return true;
    }

    List<TIMMessage> messages(String key) {
        List<TIMMessage> l = store.get(key);
        return l != null ? l : Collections.<TIMMessage>emptyList();
    }

    void send(TIMConversation conv, final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        msg.sender = conv.owner;
        msg.type = conv.getType();
        msg.target = conv.getPeer();
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.seq = ++lastSeq;
        msg.status = TIMMessageStatus.Sending;
        int code = 0;
        String desc = null;
        List<String> receivers = new ArrayList<>();
        if (loginUser == null || !loginUser.equals(conv.owner)) {
            code = 6014;
            desc = "not logged in";
        } else if (conv.getType() == TIMConversationType.Group) {
            code = TIMGroupManager.getInstance().sendCheck(conv.getPeer(), conv.owner);
            desc = code == 10010 ? "group not found" : code == 10007 ? "not a group member" : "member is silenced";
            if (code == 0) receivers.addAll(TIMGroupManager.getInstance().memberIds(conv.getPeer()));
        } else if (conv.getType() == TIMConversationType.C2C) {
            receivers.add(conv.getPeer());
        } else {
            code = 6004;
            desc = "cannot send to this conversation";
        }
        if (code != 0) {
            msg.status = TIMMessageStatus.SendFail;
            final int c = code;
            final String d = desc;
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(c, d);
                }
            });
            return;
        }
        List<TIMMessage> l = store.get(conv.storeKey());
        if (l == null) {
            l = new ArrayList<>();
            store.put(conv.storeKey(), l);
        }
        l.add(msg);
        conv.listed = true;
        conv.readSeq = msg.seq;
        for (String r : receivers) {
            if (r.equals(msg.sender)) continue;
            conversation(r, msg.type, msg.type == TIMConversationType.C2C ? msg.sender : msg.target).listed = true;
            List<TIMMessage> p = pending.get(r);
            if (p == null) {
                p = new ArrayList<>();
                pending.put(r, p);
            }
            p.add(msg);
        }
        post(new Runnable() {
            @Override
            public void run() {
                msg.status = TIMMessageStatus.SendSucc;
                cb.onSuccess(msg);
            }
        });
    }

    private void deliver(String user, List<TIMMessage> msgs) {
        if (!user.equals(loginUser)) {
            List<TIMMessage> later = pending.get(user);
            if (later != null) msgs.addAll(later);
            pending.put(user, msgs);
            return;
        }
        for (TIMMessageListener l : new ArrayList<>(listeners)) {
            if (l.onNewMessages(msgs)) break;
        }
    }
}
