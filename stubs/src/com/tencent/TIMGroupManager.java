/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: groups (the live rooms' chat
 * rooms), kept in memory. The creator is the Owner; the Owner sets roles, the Owner and Admins
 * silence members. Joining a room this process has not seen (a host on another device) opens it
 * with no owner. Silence: a duration in seconds, stored as the epoch second it ends; 0 lifts it.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps groups only in this process's memory, so members, roles and silences are never seen from
 * another device, unlike the SDK, whose groups live on the server.
 */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();
    /** group id → members by user id */
    private final Map<String, Map<String, TIMGroupMemberInfo>> groups = new HashMap<>();
    private int created;

    public static TIMGroupManager getInstance() {
        return instance;
    }

    private static String me() {
        return TIMManager.getInstance().getLoginUser();
    }

    /** Creates a group with the given id (a new id when groupId is null or empty); answers the id. */
    public void createGroup(String type, List<String> members, String name, String groupId,
                            final TIMValueCallBack<String> cb) {
        if (me() == null) {
            fail(cb, 6014, "not logged in");
            return;
        }
        // The type and name arguments are ignored and the group stores neither, unlike the SDK,
        // which keeps both as part of the group's information.
        final String id = groupId == null || groupId.isEmpty() ? "@TGS#a" + (++created) : groupId;
        if (groups.containsKey(id)) {
            fail(cb, 10025, "group id has been used");
            return;
        }
        Map<String, TIMGroupMemberInfo> m = new LinkedHashMap<>();
        m.put(me(), new TIMGroupMemberInfo(me(), TIMGroupMemberRoleType.Owner));
        for (String u : members) {
            if (!m.containsKey(u)) m.put(u, new TIMGroupMemberInfo(u, TIMGroupMemberRoleType.Normal));
        }
        groups.put(id, m);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(id);
            }
        });
    }

    public void createAVChatroomGroup(String name, TIMValueCallBack<String> cb) {
        createGroup("AVChatRoom", new ArrayList<String>(), name, null, cb);
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        if (me() == null) {
            TIMManager.fail(cb, 6014, "not logged in");
            return;
        }
        // The reason is ignored and the caller joins at once; the SDK sends the reason with the
        // join request and can leave the request waiting for approval.
        Map<String, TIMGroupMemberInfo> m = groups.get(groupId);
        if (m == null) {
            m = new LinkedHashMap<>();
            groups.put(groupId, m);
        }
        if (!m.containsKey(me())) m.put(me(), new TIMGroupMemberInfo(me(), TIMGroupMemberRoleType.Normal));
        TIMManager.succeed(cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        Map<String, TIMGroupMemberInfo> m = groups.get(groupId);
        if (m == null || m.remove(me()) == null) {
            TIMManager.fail(cb, 10007, "not a group member");
            return;
        }
        TIMManager.succeed(cb);
    }

    public void deleteGroup(String groupId, TIMCallBack cb) {
        TIMGroupMemberInfo self = member(groupId, me());
        if (self == null || self.role != TIMGroupMemberRoleType.Owner) {
            TIMManager.fail(cb, 10007, "only the owner may delete the group");
            return;
        }
        groups.remove(groupId);
        TIMManager.getInstance().deleteConversation(TIMConversationType.Group, groupId);
        TIMManager.succeed(cb);
    }

    public void getGroupMembers(String groupId, final TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        Map<String, TIMGroupMemberInfo> m = groups.get(groupId);
        if (m == null) {
            fail(cb, 10010, "group not found");
            return;
        }
        final List<TIMGroupMemberInfo> out = new ArrayList<>(m.values());
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(out);
            }
        });
    }

    /** The members among ids (users not in the group are left out). */
    public void getGroupMembersInfo(String groupId, List<String> ids, final TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        Map<String, TIMGroupMemberInfo> m = groups.get(groupId);
        if (m == null) {
            fail(cb, 10010, "group not found");
            return;
        }
        final List<TIMGroupMemberInfo> out = new ArrayList<>();
        for (String id : ids) {
            if (m.containsKey(id)) out.add(m.get(id));
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(out);
            }
        });
    }

    public void getSelfInfo(String groupId, final TIMValueCallBack<TIMGroupSelfInfo> cb) {
        final TIMGroupMemberInfo self = member(groupId, me());
        if (self == null) {
            fail(cb, 10007, "not a group member");
            return;
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(new TIMGroupSelfInfo(self.role));
            }
        });
    }

    public void modifyGroupMemberInfoSetRole(String groupId, String user, TIMGroupMemberRoleType role, TIMCallBack cb) {
        TIMGroupMemberInfo self = member(groupId, me());
        TIMGroupMemberInfo target = member(groupId, user);
        if (self == null || self.role != TIMGroupMemberRoleType.Owner || role == TIMGroupMemberRoleType.Owner) {
            TIMManager.fail(cb, 10004, "permission denied");
        } else if (target == null || target == self) {
            TIMManager.fail(cb, 10007, "not a group member");
        } else {
            target.role = role;
            TIMManager.succeed(cb);
        }
    }

    public void modifyGroupMemberInfoSetSilence(String groupId, String user, long seconds, TIMCallBack cb) {
        TIMGroupMemberInfo self = member(groupId, me());
        TIMGroupMemberInfo target = member(groupId, user);
        if (self == null || self.role == TIMGroupMemberRoleType.Normal) {
            TIMManager.fail(cb, 10004, "permission denied");
        } else if (target == null || target.role == TIMGroupMemberRoleType.Owner) {
            TIMManager.fail(cb, 10007, "not a member that can be silenced");
        } else {
            target.silenceSeconds = seconds <= 0 ? 0 : System.currentTimeMillis() / 1000 + seconds;
            TIMManager.succeed(cb);
        }
    }

    private TIMGroupMemberInfo member(String groupId, String user) {
        Map<String, TIMGroupMemberInfo> m = groups.get(groupId);
        return m == null || user == null ? null : m.get(user);
    }

    /** 0 when user may send to the group, else the SDK error code. */
    int sendCheck(String groupId, String user) {
        if (!groups.containsKey(groupId)) return 10010;
        TIMGroupMemberInfo self = member(groupId, user);
        if (self == null) return 10007;
        return self.silenceSeconds * 1000 > System.currentTimeMillis() ? 10017 : 0;
    }

    List<String> memberIds(String groupId) {
        return new ArrayList<>(groups.get(groupId).keySet());
    }

    private static <T> void fail(final TIMValueCallBack<T> cb, final int code, final String desc) {
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }
}
