/*
 * Callbacks a view implements to learn the outcome of entering or leaving a live room, and of
 * other members joining or leaving.
 */
package com.bm.hellozhibo.presenters.viewinface;

import com.bm.hellozhibo.model.LiveInfoJson;

public interface EnterQuiteRoomView extends MvpView {
    /**
     * Reports whether entering the room with this id succeeded.
     */
    void enterRoomComplete(int id, boolean succ);


    /**
     * 自己进入房间后通知
     */
    void alreadyInLive(String[] memberInfos);

    /**
     * 有人进入房间成功后的通知
     */
    void memberJoinLive(String[] memberInfos);

    /**
     * 有人离开房间成功后的通知
     */
    void memberQuiteLive(String[] memberInfo);
    /**
     * 界面可离开还是销毁
     */
    void quiteRoomComplete(int id, boolean succ, LiveInfoJson liveInfoJson);
}
