/*
 * Keeps the current live room's details in static fields, so a single room's state is shared
 * across the whole process. Each new room must overwrite these values before the room screen reads
 * them. No method here resets them, so a field left unset keeps the previous room's value. Before
 * the first set, the ints read 0 and the strings null.
 */
package com.bm.hellozhibo.model;

/**
 * 当前进入的直播间信息（静态）：进房前由列表或开播页设置，直播间读取
 */
public class CurLiveInfo {
    private static String hostID;
    private static String hostName;
    private static String hostAvator;
    private static String roomNum;//直播间号
    private static int roomId;//AV房间号
    /**
     * No range is enforced on members or admires.
     */
    private static int members;
    private static int admires;
    private static String address;
    private static String title;
    private static String coverurl;
    private static String role_uids;
    private static String topicId;

    public static String getHostID() {
        return hostID;
    }

    public static void setHostID(String hostID) {
        CurLiveInfo.hostID = hostID;
    }

    public static String getHostName() {
        return hostName;
    }

    public static void setHostName(String hostName) {
        CurLiveInfo.hostName = hostName;
    }

    public static String getHostAvator() {
        return hostAvator;
    }

    public static void setHostAvator(String hostAvator) {
        CurLiveInfo.hostAvator = hostAvator;
    }

    public static String getRoomNum() {
        return roomNum;
    }

    public static void setRoomNum(String roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }

    public static int getRoomId() {
        return roomId;
    }

    public static void setRoomId(int roomId) {
        CurLiveInfo.roomId = roomId;
    }

    /**
     * 聊天室（IM群组）号：服务端房间的chat_room_id与av_room_id相同，即设置的直播间号
     */
    public static String getChatRoomId() {
        // Has no field of its own and returns roomNum. Calling setRoomNum therefore also changes
        // the chat room id, and this returns null until that setter has been called.
        return roomNum;
    }

    public static int getMembers() {
        return members;
    }

    public static void setMembers(int members) {
        CurLiveInfo.members = members;
    }

    public static int getAdmires() {
        return admires;
    }

    public static void setAdmires(int admires) {
        CurLiveInfo.admires = admires;
    }

    public static String getAddress() {
        return address;
    }

    public static void setAddress(String address) {
        CurLiveInfo.address = address;
    }

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        CurLiveInfo.title = title;
    }

    public static String getCoverurl() {
        return coverurl;
    }

    public static void setCoverurl(String coverurl) {
        CurLiveInfo.coverurl = coverurl;
    }

    public static String getRole_uids() {
        return role_uids;
    }

    public static void setRole_uids(String role_uids) {
        CurLiveInfo.role_uids = role_uids;
    }

    public static String getTopicId() {
        return topicId;
    }

    public static void setTopicId(String topicId) {
        CurLiveInfo.topicId = topicId;
    }
}
