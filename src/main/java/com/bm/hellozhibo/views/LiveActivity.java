/*
 * Runs one live room as host or viewer, tying the room's IM group, the audio/video controls and
 * the app server together. The host posts start-live and then creates the group; the viewer joins
 * it. Both paths end in enterRoomComplete, which turns on media and loads members and balance.
 * onNewMessages sends text to chat and parses custom elements into an action and parameter for
 * handleCustom. Leaving runs stop, save, close and group delete for the host, or a group quit for
 * the viewer, and both end in quiteRoomComplete. Room data lives in CurLiveInfo's static state.
 */
package com.bm.hellozhibo.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.adapters.ChatMsgListAdapter;
import com.bm.hellozhibo.avcontrollers.QavsdkControl;
import com.bm.hellozhibo.bean.ResBean;
import com.bm.hellozhibo.huangsw.activity.ManagerListActivity;
import com.bm.hellozhibo.huangsw.activity.SongActivity;
import com.bm.hellozhibo.huangsw.afinal.RequestDataCode;
import com.bm.hellozhibo.huangsw.afinal.bean.CameraSwitchBean;
import com.bm.hellozhibo.huangsw.afinal.bean.GIftgifBean;
import com.bm.hellozhibo.huangsw.danmu.DanmakuActionManager;
import com.bm.hellozhibo.huangsw.danmu.DanmakuChannel;
import com.bm.hellozhibo.huangsw.danmu.DanmuBase.DanmakuEntity;
import com.bm.hellozhibo.huangsw.gift.GiftGifShowManager;
import com.bm.hellozhibo.huangsw.gift.GiftVo;
import com.bm.hellozhibo.huangsw.model.CustomMessage;
import com.bm.hellozhibo.huangsw.model.TextMessage;
import com.bm.hellozhibo.huangsw.utils.AppUtils;
import com.bm.hellozhibo.huangsw.utils.GetHomeMemberListHelper;
import com.bm.hellozhibo.huangsw.utils.ShareSdkUtils;
import com.bm.hellozhibo.huangsw.view.CameraPopwindow;
import com.bm.hellozhibo.huangsw.view.dialog.ExitRoomDialog;
import com.bm.hellozhibo.huangsw.view.dialog.GiftDialog;
import com.bm.hellozhibo.huangsw.view.dialog.HostDialog;
import com.bm.hellozhibo.huangsw.view.dialog.LianmaiCountDownDialog;
import com.bm.hellozhibo.huangsw.view.dialog.LiveMessageDialogFragment;
import com.bm.hellozhibo.huangsw.view.dialog.ShareDialog;
import com.bm.hellozhibo.model.ChatEntity;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.bm.hellozhibo.model.LiveInfoJson;
import com.bm.hellozhibo.model.MemberInfo;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.presenters.AudioHelper;
import com.bm.hellozhibo.presenters.viewinface.EnterQuiteRoomView;
import com.bm.hellozhibo.presenters.viewinface.LiveView;
import com.bm.hellozhibo.utils.FastJsonUtils;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.URLConstants;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.utils.okhttputils.request.RequestCall;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.bumptech.glide.Glide;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.av.sdk.AVVideoCtrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 直播间。intent的id_status为1时是主播（开播、建IM群组），为0时是观众（加入群组）；房间信息在CurLiveInfo中。
 * 群组里的文字消息进聊天列表，其它互动（进出房间、点赞、礼物、弹幕、连麦）用CustomMessage发送。
 */
public class LiveActivity extends BaseActivity implements LiveView, EnterQuiteRoomView, View.OnClickListener, TIMMessageListener {
    /** 直播间自定义消息的动作（CustomMessage的userAction） */
    public static final int CMD_ENTER = 1;
    public static final int CMD_EXIT = 2;
    public static final int CMD_PRAISE = 3;
    public static final int CMD_HOST_LEAVE = 4;
    /**
     * Clients exchange these as the userAction of a custom element; handleCustom ignores any value
     * it has no case for.
     */
    public static final int CMD_GIFT = 17;
    public static final int CMD_DANMU = 18;
    /** 主播邀请连麦，参数为被邀请人id */
    public static final int CMD_INVITE = 2049;
    public static final int CMD_INVITE_ACCEPT = 2051;
    public static final int CMD_INVITE_REFUSE = 2052;
    /** IM：成员被禁言 */
    private static final int ERR_SILENCED = 10017;
    /**
     * Request code for SongActivity, checked in onActivityResult before the accompaniment is
     * started.
     */
    private static final int REQUEST_SONG = 1;
    /**
     * Used to decode the bytes of custom elements in onNewMessages.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Set in onCreate and cleared in onDestroy only if it still points to this activity, so a
     * newer LiveActivity created before an older one is destroyed keeps its reference.
     */
    private static LiveActivity instance;

    /**
     * 1 takes the host branches and any other value the viewer branches, except the host-leave
     * case in handleCustom, which checks for 0 explicitly.
     */
    private int idStatus;
    private String roomId;
    private String myId;
    /**
     * Becomes true only after a successful enter. quitRoom uses it to skip server and group
     * teardown when entering never completed, and quiteRoomComplete resets it.
     */
    private boolean inRoom;
    /**
     * True from the moment a report is posted until it runs; it lets updateLive merge several
     * calls into one.
     */
    private boolean updateQueued;

    private TextView tvHostName, tvMembers, tvAdmires, tvBalance;
    private LinearLayout llMembers, llGift;
    private ImageView imgCamera;
    private Dialog inputDialog;
    private EditText edtInput;
    private CheckBox cbDanmu;

    private final List<ChatEntity> chatList = new ArrayList<>();
    private ChatMsgListAdapter chatAdapter;
    private GetHomeMemberListHelper memberHelper;
    private DanmakuActionManager danmakuManager;
    private GiftGifShowManager giftManager;
    /**
     * One bean is reused for every camera popup and is refreshed from the device each time the
     * popup opens.
     */
    private final CameraSwitchBean cameraSwitchBean = new CameraSwitchBean();

    public static LiveActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        instance = this;
        // A missing extra defaults to 0, which makes this activity a viewer.
        idStatus = getIntent().getIntExtra("id_status", 0);
        myId = MySelfInfo.getInstance().getId();
        roomId = CurLiveInfo.getChatRoomId();
        // The host starts with zero counts and its own nickname, overriding whatever CurLiveInfo
        // still held from an earlier room.
        if (idStatus == 1) {
            CurLiveInfo.setHostName(MySelfInfo.getInstance().getNickName());
            CurLiveInfo.setMembers(0);
            CurLiveInfo.setAdmires(0);
        }

        tvHostName = (TextView) findViewById(R.id.tv_live_host_name);
        tvMembers = (TextView) findViewById(R.id.tv_live_members);
        tvAdmires = (TextView) findViewById(R.id.tv_live_admires);
        tvBalance = (TextView) findViewById(R.id.tv_live_balance);
        llMembers = (LinearLayout) findViewById(R.id.ll_live_members);
        llGift = (LinearLayout) findViewById(R.id.ll_live_gift);
        imgCamera = (ImageView) findViewById(R.id.img_live_camera);
        ListView lvChat = (ListView) findViewById(R.id.lv_live_chat);

        // tv_live_send is not listed because it lives in the input dialog's layout and gets this
        // listener when that dialog is first inflated.
        int[] clickIds = {R.id.img_live_close, R.id.tv_live_input, R.id.img_live_message, R.id.img_live_share,
                R.id.img_live_camera, R.id.img_live_tools, R.id.img_live_gift, R.id.img_live_praise};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        // 主播有摄像头和工具按钮，观众有礼物和点赞按钮
        int hostOnly = idStatus == 1 ? View.VISIBLE : View.GONE;
        int viewerOnly = idStatus == 1 ? View.GONE : View.VISIBLE;
        imgCamera.setVisibility(hostOnly);
        findViewById(R.id.img_live_tools).setVisibility(hostOnly);
        findViewById(R.id.img_live_gift).setVisibility(viewerOnly);
        findViewById(R.id.img_live_praise).setVisibility(viewerOnly);

        // Falls back to the host id when no host name is known.
        tvHostName.setText(TextUtils.isEmpty(CurLiveInfo.getHostName()) ? CurLiveInfo.getHostID() : CurLiveInfo.getHostName());
        Glide.with(this).load(CurLiveInfo.getHostAvator()).error(R.drawable.placeholder_icon)
                .into((ImageView) findViewById(R.id.img_live_host_avatar));
        showCounts();

        chatAdapter = new ChatMsgListAdapter(this, lvChat, chatList, getSupportFragmentManager(), this);
        lvChat.setAdapter(chatAdapter);
        danmakuManager = new DanmakuActionManager();
        danmakuManager.addChannel((DanmakuChannel) findViewById(R.id.danmaku_channel_top));
        danmakuManager.addChannel((DanmakuChannel) findViewById(R.id.danmaku_channel_bottom));
        memberHelper = new GetHomeMemberListHelper(this, this);
        // The listener is removed in onDestroy; until then every incoming message, from any
        // conversation, passes through onNewMessages.
        TIMManager.getInstance().addMessageListener(this);

        if (idStatus == 1) {
            startLive();
        } else {
            joinRoom();
        }
    }

    @Override
    protected void onDestroy() {
        TIMManager.getInstance().removeMessageListener(this);
        memberHelper.onDestory();
        if (giftManager != null) {
            giftManager.onDestroy();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it asks for confirmation so that quitRoom's
        // teardown can run.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_live_close:
                showExitDialog();
                break;
            case R.id.tv_live_input:
                inputMsgDialog();
                break;
            case R.id.tv_live_send:
                sendInput();
                break;
            case R.id.img_live_message:
                new LiveMessageDialogFragment().show(getSupportFragmentManager(), "LiveMessageDialogFragment");
                break;
            case R.id.img_live_share:
                showShareDialog();
                break;
            case R.id.img_live_camera:
                showCameraPopwindow();
                break;
            case R.id.img_live_tools:
                showHostTools();
                break;
            case R.id.img_live_gift:
                showGiftDialog();
                break;
            case R.id.img_live_praise:
                // The praise is broadcast and also counted locally at once, without waiting for
                // the send result.
                sendCustom(CMD_PRAISE, "");
                addAdmire();
                break;
        }
    }

    // ------------------------------------------------------------------ 进入、退出房间

    /**
     * 主播：通知服务器开播，成功后创建直播间IM群组
     */
    private void startLive() {
        // Starts from uid and av_room_id, then adds the room's descriptive fields; nullToEmpty
        // turns missing CurLiveInfo values into empty form fields.
        Map<String, String> params = roomParams();
        params.put("chat_room_id", roomId);
        params.put("title", nullToEmpty(CurLiveInfo.getTitle()));
        params.put("cover", nullToEmpty(CurLiveInfo.getCoverurl()));
        params.put("address", nullToEmpty(CurLiveInfo.getAddress()));
        params.put("topicId", nullToEmpty(CurLiveInfo.getTopicId()));
        params.put("role_uids", nullToEmpty(CurLiveInfo.getRole_uids()));
        OkHttpUtils.post().url(URLConstants.START_LIVE_URL).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                enterRoomComplete(1, false);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSONUtil.String2JSONObject(response);
                // A non-zero status aborts with the server's msg; the IM group is created only
                // after the server accepts the start.
                if (JSONUtil.getIntValue(json, "status") != 0) {
                    showToast(JSONUtil.getStringValue(json, "msg"));
                    enterRoomComplete(1, false);
                    return;
                }
                // The group is created with roomId as its id, the same id that viewers join and
                // that every room message is sent to.
                TIMGroupManager.getInstance().createGroup("AVChatRoom", new ArrayList<String>(), CurLiveInfo.getTitle(), roomId,
                        new TIMValueCallBack<String>() {
                            @Override
                            public void onError(int code, String desc) {
                                enterRoomComplete(1, false);
                            }

                            @Override
                            public void onSuccess(String groupId) {
                                enterRoomComplete(1, true);
                            }
                        });
            }
        });
    }

    /**
     * 观众：加入直播间IM群组
     */
    private void joinRoom() {
        // The join reason is the same enter-room text that memberJoinLive shows in chat.
        TIMGroupManager.getInstance().applyJoinGroup(roomId, getString(R.string.live_enter_room), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                enterRoomComplete(0, false);
            }

            @Override
            public void onSuccess() {
                enterRoomComplete(0, true);
            }
        });
    }

    @Override
    public void enterRoomComplete(int id, boolean succ) {
        // Every failure in either path ends here: a start-live network error, a non-zero status,
        // or a failed group creation or join shows a toast and closes the room.
        if (!succ) {
            showToast(getString(R.string.live_enter_fail));
            finish();
            return;
        }
        inRoom = true;
        // id is the role code passed by the caller: 1 from startLive, 0 from joinRoom. The host
        // publishes its own front-camera video and mic; the viewer only turns on the speaker.
        if (id == 1) {
            QavsdkControl.getInstance().setRemoteHasVideo(true, myId);
            videoCtrl().enableCamera(AVVideoCtrl.FRONT_CAMERA, true);
            AudioHelper.getInstance().enableMic(true);
        } else {
            AudioHelper.getInstance().enableSpeaker(true);
            // Only viewers announce their entry; receivers handle CMD_ENTER by counting one member
            // and adding an enter line to chat.
            sendCustom(CMD_ENTER, "");
        }
        // alreadyInLive ignores its argument and only refreshes the member strip and the balance.
        alreadyInLive(new String[]{myId});
    }

    @Override
    public void alreadyInLive(String[] memberInfos) {
        memberHelper.getMemberList();
        getRoomBalance();
    }

    @Override
    public void memberJoinLive(String[] memberInfos) {
        // Adds the array length, so one CMD_ENTER adds one: 5 members become 6. memberQuiteLive
        // leaves the count unchanged.
        CurLiveInfo.setMembers(CurLiveInfo.getMembers() + memberInfos.length);
        showCounts();
        for (String id : memberInfos) {
            addChat(id, getString(R.string.live_enter_room));
        }
        // Only the host reports the counts to the server.
        if (idStatus == 1) {
            updateLive();
        }
        memberHelper.getMemberList();
    }

    @Override
    public void memberQuiteLive(String[] memberInfo) {
        for (String id : memberInfo) {
            // Clears each leaver's remote-video flag, which matters for a viewer who had accepted
            // an invite to share the mic.
            QavsdkControl.getInstance().setRemoteHasVideo(false, id);
        }
        memberHelper.getMemberList();
    }

    private void showExitDialog() {
        ExitRoomDialog dialog = new ExitRoomDialog(this, R.style.transparentFrameWindowStyle);
        dialog.setTitle(getString(R.string.live_exit_title));
        dialog.setDetail(getString(idStatus == 1 ? R.string.live_exit_host : R.string.live_exit_viewer));
        dialog.setBtnClickListener(new ExitRoomDialog.addBtnClickListener() {
            @Override
            public void addBtnClick(String type) {
                // Only the button type "1" confirms leaving; any other type just closes the
                // dialog.
                if ("1".equals(type)) {
                    quitRoom();
                }
            }
        });
        dialog.show();
    }

    /**
     * 主播：通知观众后结束直播（停止、保存回放、关闭房间、解散群组）；观众：退出群组
     */
    private void quitRoom() {
        // If entering never succeeded there is no group or live session to close, so the activity
        // simply finishes.
        if (!inRoom) {
            finish();
            return;
        }
        if (idStatus == 1) {
            // The leave notice is sent before the server and group teardown starts, because
            // deleteRoom ends with the group that carries it removed.
            sendCustom(CMD_HOST_LEAVE, "");
            stopLive();
        } else {
            sendCustom(CMD_EXIT, "");
            TIMGroupManager.getInstance().quitGroup(roomId, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    quiteRoomComplete(0, false, null);
                }

                @Override
                public void onSuccess() {
                    quiteRoomComplete(0, true, null);
                }
            });
        }
    }

    /** 表单参数不能为null */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Every server call about this room starts from these two keys; callers add their own keys to
     * the returned map.
     */
    private Map<String, String> roomParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", myId);
        params.put("av_room_id", CurLiveInfo.getRoomNum());
        return params;
    }

    private void stopLive() {
        OkHttpUtils.post().url(URLConstants.STOP_LIVE_URL).params(roomParams()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Each step of stop, save, close and delete continues even on error, so the group
                // delete is always attempted and the activity always finishes. info stays null
                // when stop gave no usable data, which skips both the save and the end summary.
                closeLive(null);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSONUtil.String2JSONObject(response);
                JSONObject data = JSONUtil.getJSONObject(json, "data");
                // A missing or unparsable data object gives null, and the save step is skipped.
                LiveInfoJson info = data == null ? null : FastJsonUtils.parseObject(data.toString(), LiveInfoJson.class);
                if (info == null) {
                    closeLive(null);
                } else {
                    saveLive(info);
                }
            }
        });
    }

    /**
     * 保存这场直播的回放记录
     */
    private void saveLive(final LiveInfoJson info) {
        Map<String, String> params = roomParams();
        params.put("title", nullToEmpty(CurLiveInfo.getTitle()));
        // time_span comes from the stop response; the other fields come from CurLiveInfo.
        params.put("time_span", nullToEmpty(info.getTime_span()));
        params.put("cover", nullToEmpty(CurLiveInfo.getCoverurl()));
        OkHttpUtils.post().url(URLConstants.SAVE_LIVE_URL).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The save result is ignored; closing continues with the same info either way.
                closeLive(info);
            }

            @Override
            public void onResponse(String response, int id) {
                closeLive(info);
            }
        });
    }

    private void closeLive(final LiveInfoJson info) {
        OkHttpUtils.post().url(URLConstants.CLOSE_LIVE_URL).params(roomParams()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                deleteRoom(info);
            }

            @Override
            public void onResponse(String response, int id) {
                // The close result is ignored too; deleting the group always follows.
                deleteRoom(info);
            }
        });
    }

    private void deleteRoom(final LiveInfoJson info) {
        TIMGroupManager.getInstance().deleteGroup(roomId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                quiteRoomComplete(1, false, info);
            }

            @Override
            public void onSuccess() {
                quiteRoomComplete(1, true, info);
            }
        });
    }

    @Override
    public void quiteRoomComplete(int id, boolean succ, LiveInfoJson liveInfoJson) {
        // succ is not checked: a failed group quit or delete still tears down media and finishes.
        inRoom = false;
        if (id == 1) {
            // Host teardown clears the video members, turns off whichever camera is active, and
            // stops background music and the mic.
            QavsdkControl.getInstance().clearVideoMembers();
            videoCtrl().enableCamera(videoCtrl().getCamera(), false);
            audioCtrl().stopAccompany();
            AudioHelper.getInstance().enableMic(false);
            // The summary toast needs stop's data, so it is skipped on every path that passes
            // null.
            if (liveInfoJson != null) {
                showToast(getString(R.string.live_end_info, liveInfoJson.getTime_span(),
                        liveInfoJson.getWatch_count(), liveInfoJson.getAdmire_count()));
            }
        } else {
            AudioHelper.getInstance().enableSpeaker(false);
        }
        finish();
    }

    /**
     * 主播：把观看人数和点赞数告诉服务器
     */
    private void updateLive() {
        // 一批消息里的进房、点赞合成一次上报：并发的上报可能乱序到达，旧的数目会盖掉新的
        if (updateQueued) {
            return;
        }
        updateQueued = true;
        // The Runnable is queued on the UI thread and runs after the current work, so calls made
        // in the same pass share one report. For example, three entries in one onNewMessages batch
        // produce a single request that carries the final count.
        tvMembers.post(new Runnable() {
            @Override
            public void run() {
                // Cleared before sending, so changes made while the request is in flight queue a
                // new report.
                updateQueued = false;
                sendUpdateLive();
            }
        });
    }

    private void sendUpdateLive() {
        Map<String, String> params = roomParams();
        params.put("watch_count", String.valueOf(CurLiveInfo.getMembers()));
        params.put("admire_count", String.valueOf(CurLiveInfo.getAdmires()));
        OkHttpUtils.post().url(URLConstants.UPDATE_LIVE_URL).params(params).build().execute(new StringCallback() {
            // Report results are ignored in both callbacks.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * 直播间余额：本场直播收到的礼物H币
     */
    private void getRoomBalance() {
        // Asks for the first page of 10 rows for the host and scans them for this room's
        // av_room_id. If the room is not on that page, or the request fails, the balance text
        // stays unchanged.
        OkHttpUtils.post().url(URLConstants.GET_LIVECOUN).addParams("userId", CurLiveInfo.getHostID())
                .addParams("pageSize", "10").addParams("pageIndex", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JSONArray rows = JSONUtil.getJSONArray(JSONUtil.String2JSONObject(response), "pageData");
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    JSONObject row = JSONUtil.getJSONObject(rows, i);
                    if (CurLiveInfo.getRoomNum().equals(JSONUtil.getStringValue(row, "av_room_id"))) {
                        tvBalance.setText(getString(R.string.live_balance, JSONUtil.getStringValue(row, "giftNum")));
                        return;
                    }
                }
            }
        });
    }

    // ------------------------------------------------------------------ 成员

    @Override
    public void showMembersList(ArrayList<MemberInfo> data) {
        // The strip is rebuilt from scratch on every refresh, with one square avatar per member
        // sized to the platform's app icon dimension.
        llMembers.removeAllViews();
        int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        for (final MemberInfo member : data) {
            ImageView avatar = new ImageView(this);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            llMembers.addView(avatar, new LinearLayout.LayoutParams(size, size));
            Glide.with(this).load(member.getAvatar()).error(R.drawable.placeholder_icon).into(avatar);
            if (idStatus == 1) {
                // 主播点观众头像邀请连麦
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The invite carries the member's user id as its parameter. Each client
                        // compares it with its own id in handleCustom, so only the invited viewer
                        // sees the dialog.
                        sendCustom(CMD_INVITE, member.getUserId());
                        showToast(getString(R.string.live_invite, member.getUserName()));
                    }
                });
            }
        }
    }

    private void showCounts() {
        tvMembers.setText(getString(R.string.live_members, CurLiveInfo.getMembers()));
        tvAdmires.setText(getString(R.string.live_admires, CurLiveInfo.getAdmires()));
    }

    private void addAdmire() {
        // Both a local praise tap and each received CMD_PRAISE add one here; only the host
        // forwards the new total to the server.
        CurLiveInfo.setAdmires(CurLiveInfo.getAdmires() + 1);
        showCounts();
        if (idStatus == 1) {
            updateLive();
        }
    }

    // ------------------------------------------------------------------ 消息

    /**
     * 文字输入框：发送群消息，勾选弹幕时作为弹幕发送
     */
    public void inputMsgDialog() {
        // The dialog is built once and reused, so edtInput and cbDanmu are null until the first
        // call. sendInput is reached only through the send button inside this dialog, which
        // requires it to exist.
        if (inputDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_live_input, null);
            edtInput = (EditText) view.findViewById(R.id.edt_live_input);
            cbDanmu = (CheckBox) view.findViewById(R.id.cb_live_danmu);
            view.findViewById(R.id.tv_live_send).setOnClickListener(this);
            inputDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            inputDialog.setContentView(view);
            inputDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        inputDialog.show();
    }

    private void sendInput() {
        // The trimmed text is what gets sent; a blank or whitespace-only entry is refused with a
        // toast and the dialog stays open.
        final String text = edtInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast(getString(R.string.live_input_empty));
            return;
        }
        if (cbDanmu.isChecked()) {
            sendDanmu(text);
        } else {
            // The chat line is added only after a successful send, so a failed send leaves no
            // local line.
            sendRoomMessage(new TextMessage(text).getMessage(), new Runnable() {
                @Override
                public void run() {
                    addChat(myId, text);
                }
            });
        }
        // The input is cleared and the dialog dismissed at once, before any charge or send result
        // arrives.
        edtInput.setText("");
        inputDialog.dismiss();
    }

    /**
     * 弹幕要付费：先告诉服务器扣费，成功后发到群里
     */
    private void sendDanmu(String text) {
        // The charge request carries the sender, the host and the text; sendPaid then posts
        // CMD_DANMU with the same text as its parameter.
        sendPaid(OkHttpUtils.post().url(URLConstants.TELL_SERVER_DANMU).addParams("userId", myId)
                .addParams("toUserId", CurLiveInfo.getHostID()).addParams("content", text).build(), CMD_DANMU, text);
    }

    /**
     * 付费消息（弹幕、礼物）：charge 请求扣费成功后发到群里，发出后自己这边像收到一样显示
     */
    private void sendPaid(RequestCall charge, final int action, final String param) {
        charge.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(getString(R.string.live_send_fail));
            }

            @Override
            public void onResponse(String response, int id) {
                // Success requires a parsed response whose status is the string "0". Otherwise the
                // server's msg, or a generic failure text, is shown and nothing goes to the group.
                ResBean bean = FastJsonUtils.parseObject(response, ResBean.class);
                if (bean == null || !"0".equals(bean.getStatus())) {
                    showToast(bean == null ? getString(R.string.live_send_fail) : bean.getMsg());
                    return;
                }
                sendRoomMessage(new CustomMessage(action, param).getMessage(), new Runnable() {
                    @Override
                    public void run() {
                        // The sender's own message goes through handleCustom, so the danmaku or
                        // gift appears locally just as a received one would.
                        handleCustom(myId, action, param);
                    }
                });
            }
        });
    }

    private void sendCustom(int action, String param) {
        // No onSent callback is passed, so failures other than being silenced stay silent.
        sendRoomMessage(new CustomMessage(action, param).getMessage(), null);
    }

    /**
     * 发到直播间群组；onSent不为空时发送失败要提示用户
     */
    private void sendRoomMessage(TIMMessage msg, final Runnable onSent) {
        TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Being silenced is reported even for background messages such as praise or enter;
                // other errors are reported only when onSent was given.
                if (code == ERR_SILENCED) {
                    showToast(getString(R.string.live_silenced));
                } else if (onSent != null) {
                    showToast(getString(R.string.live_send_fail));
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (onSent != null) {
                    onSent.run();
                }
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            // Only messages in this room's group that have at least one element are handled;
            // messages from other conversations are skipped.
            if (conversation == null || conversation.getType() != TIMConversationType.Group
                    || !conversation.getPeer().equals(roomId) || msg.getElementCount() == 0) {
                continue;
            }
            // Only the first element of each message is read.
            TIMElem elem = msg.getElement(0);
            if (elem instanceof TIMTextElem) {
                addChat(msg.getSender(), ((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMCustomElem) {
                // The custom payload is decoded as UTF-8 JSON, and its userAction and actionParam
                // fields pick the handler.
                JSONObject json = JSONUtil.String2JSONObject(new String(((TIMCustomElem) elem).getData(), UTF8));
                handleCustom(msg.getSender(), JSONUtil.getIntValue(json, "userAction"), JSONUtil.getStringValue(json, "actionParam"));
            }
        }
        return false;
    }

    private void handleCustom(String sender, int action, String param) {
        switch (action) {
            case CMD_ENTER:
                // Each CMD_ENTER counts as one member joining, even when the same sender has
                // entered before.
                memberJoinLive(new String[]{sender});
                break;
            case CMD_EXIT:
                memberQuiteLive(new String[]{sender});
                break;
            case CMD_PRAISE:
                addAdmire();
                break;
            case CMD_HOST_LEAVE:
                // Only viewers react to host-leave, leaving as a viewer: they send CMD_EXIT and
                // quit the group.
                if (idStatus == 0) {
                    showToast(getString(R.string.live_host_leave));
                    quitRoom();
                }
                break;
            case CMD_GIFT:
                showGift(sender, param);
                break;
            case CMD_DANMU:
                showDanmu(sender, param);
                break;
            case CMD_INVITE:
                // An invite addressed to any other id is ignored.
                if (param.equals(myId)) {
                    showLianmaiDialog();
                }
                break;
            case CMD_INVITE_ACCEPT:
                // Only the host handles answers. An accept marks the sender as having video and
                // refreshes the member strip; a refusal only shows a toast.
                if (idStatus == 1) {
                    QavsdkControl.getInstance().setRemoteHasVideo(true, sender);
                    showInviteAnswer(sender, R.string.live_invite_accept);
                    memberHelper.getMemberList();
                }
                break;
            case CMD_INVITE_REFUSE:
                if (idStatus == 1) {
                    showInviteAnswer(sender, R.string.live_invite_refuse);
                }
                break;
        }
    }

    /**
     * 查发送者资料，回调昵称和头像
     */
    private interface ProfileCallback {
        void onProfile(String name, String faceUrl);
    }

    private void getProfile(final String userId, final ProfileCallback callback) {
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(userId), new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                // On a failed lookup the user id stands in for the name and the face URL is empty,
                // so the caller's callback still runs.
                callback.onProfile(userId, "");
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                // An empty result list is handled the same way as a failed lookup.
                TIMUserProfile profile = profiles.isEmpty() ? null : profiles.get(0);
                callback.onProfile(profile == null ? userId : profile.getNickName(), profile == null ? "" : profile.getFaceUrl());
            }
        });
    }

    private void addChat(final String senderId, final String text) {
        getProfile(senderId, new ProfileCallback() {
            @Override
            public void onProfile(String name, String faceUrl) {
                // Lines are appended when each profile lookup returns, so two messages can appear
                // in chat in a different order from the one in which they arrived.
                ChatEntity entity = new ChatEntity();
                entity.setSendid(senderId);
                entity.setSenderName(name);
                entity.setFaceurl(faceUrl);
                entity.setContext(text);
                chatList.add(entity);
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 主播：连麦的回答，和聊天一样用昵称称呼成员
     */
    private void showInviteAnswer(String senderId, final int answer) {
        getProfile(senderId, new ProfileCallback() {
            @Override
            public void onProfile(String name, String faceUrl) {
                showToast(getString(answer, name));
            }
        });
    }

    private void showDanmu(String senderId, final String text) {
        getProfile(senderId, new ProfileCallback() {
            @Override
            public void onProfile(String name, String faceUrl) {
                danmakuManager.addDanmu(new DanmakuEntity(text, name, faceUrl));
            }
        });
    }

    // ------------------------------------------------------------------ 礼物

    private void showGiftDialog() {
        GiftDialog giftDialog = new GiftDialog(this, R.style.transparentFrameWindowStyle);
        giftDialog.setCustomClickListner(new GiftDialog.BtnClickListener() {
            @Override
            public void setBtnClickListener(GIftgifBean.PageDataBean gift, String type) {
                // Type "1" sends the chosen gift; any other type opens the balance screen for
                // recharging.
                if ("1".equals(type)) {
                    giveGift(gift);
                } else {
                    startActivity(new Intent(LiveActivity.this, MyBalanceActivity.class));
                    showToast(getString(R.string.live_recharge));
                }
            }
        });
        giftDialog.showDialog();
    }

    /**
     * 送礼：服务器扣费成功后，把礼物消息（"giftId,giftName,giftEmValue,giftTicket,giftImg"）发到群里
     */
    private void giveGift(GIftgifBean.PageDataBean gift) {
        // Fields are joined by commas. showGift splits on commas and needs at least five parts,
        // using index 1 as the name and index 4 as the image.
        String payload = gift.getGiftId() + "," + gift.getGiftName() + "," + gift.getGiftEmValue() + ","
                + gift.getGiftTicket() + "," + gift.getGiftImg();
        Map<String, String> params = roomParams();
        params.put("userId", myId);
        params.put("toUserId", CurLiveInfo.getHostID());
        params.put("giftId", gift.getGiftId());
        // Each send gives one gift, and showGift also queues it with a count of 1.
        params.put("num", "1");
        sendPaid(OkHttpUtils.post().url(URLConstants.GIVE_GIFT_URL).params(params).build(), CMD_GIFT, payload);
    }

    private void showGift(String senderId, String payload) {
        String[] gift = payload.split(",");
        // Payloads with fewer than five comma-separated parts are dropped; for example
        // "7,Rose,10,5,img" yields five parts and passes.
        if (gift.length < 5) {
            return;
        }
        if (giftManager == null) {
            // 用Application加载，免得对已销毁的界面调用Glide；计时器和队列在onDestroy里停掉
            giftManager = new GiftGifShowManager(getApplicationContext(), llGift);
            // showGift is called once, when the manager is created; later gifts are only queued
            // with addGift.
            giftManager.showGift();
        }
        GiftVo vo = new GiftVo();
        vo.setUserId(senderId);
        vo.setNum(1);
        vo.setGifImg(gift[4]);
        giftManager.addGift(vo);
        addChat(senderId, getString(R.string.live_gift_sent, gift[1]));
        // Each gift changes what the room has received, so the balance is fetched again.
        getRoomBalance();
    }

    // ------------------------------------------------------------------ 分享、主播工具、连麦

    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(this, R.style.transparentFrameWindowStyle);
        shareDialog.setBtnListener(new ShareDialog.btnClickListener() {
            @Override
            public void addBtnClickListener(int type) {
                // Types 0 to 4 each pick one share target; any other value does nothing.
                switch (type) {
                    case 0:
                        ShareSdkUtils.shareWechat();
                        break;
                    case 1:
                        ShareSdkUtils.shareWechatFriendCircle(LiveActivity.this);
                        break;
                    case 2:
                        ShareSdkUtils.shareSinaWeibo();
                        break;
                    case 3:
                        ShareSdkUtils.shareFacebook();
                        break;
                    case 4:
                        shareLine();
                        break;
                }
            }
        });
        shareDialog.showDialog();
    }

    private void shareLine() {
        // Sharing needs the target app to be installed; otherwise the user is asked to install it.
        if (!AppUtils.checkApkExist(this, "jp.naver.line.android")) {
            showToast(getString(R.string.install_app));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Setting the package sends the plain-text title straight to that app instead of offering
        // a chooser.
        intent.setPackage("jp.naver.line.android");
        intent.putExtra(Intent.EXTRA_TEXT, CurLiveInfo.getTitle());
        startActivity(intent);
    }

    /**
     * 主播：摄像头、闪光灯、美颜开关
     */
    private void showCameraPopwindow() {
        // The control is fetched once and captured by the click listener below.
        final AVVideoCtrl video = videoCtrl();
        // 弹窗显示摄像头设备报告的状态
        cameraSwitchBean.setIsFrontCamera(video.getCamera() == AVVideoCtrl.FRONT_CAMERA);
        cameraSwitchBean.setIsLight(video.isFlashOn());
        cameraSwitchBean.setIsBeauty(video.isBeautyOn());
        View content = LayoutInflater.from(this).inflate(R.layout.popwindow_camera, null);
        CameraPopwindow popwindow = new CameraPopwindow(this, content, imgCamera, cameraSwitchBean);
        popwindow.setImgClickListener(new CameraPopwindow.addImgClickListener() {
            @Override
            public void addImgClick(String type) {
                if (CameraPopwindow.ISCAMERA.equals(type)) {
                    // Switches to the camera opposite the one that was reported when the popup
                    // opened.
                    video.switchCamera(cameraSwitchBean.isFrontCamera() ? AVVideoCtrl.BACK_CAMERA : AVVideoCtrl.FRONT_CAMERA);
                } else if (CameraPopwindow.ISLIGHT.equals(type)) {
                    // Flash and beauty are each set to the opposite of their state when the popup
                    // opened.
                    video.setFlash(!cameraSwitchBean.isLight());
                } else if (CameraPopwindow.ISBEAUTY.equals(type)) {
                    video.setBeauty(!cameraSwitchBean.isBeauty());
                }
            }
        });
    }

    /**
     * 主播工具：背景音乐、管理员列表、停止音乐
     */
    private void showHostTools() {
        HostDialog hostDialog = new HostDialog(this, R.style.transparentFrameWindowStyle, true);
        hostDialog.setTvHostFirst(getString(R.string.live_music));
        hostDialog.setTvHostMiddle(getString(R.string.live_manager_list));
        hostDialog.setTvHostLast(getString(R.string.live_music_stop));
        hostDialog.setCustomBtnClickListener(new HostDialog.customBtnClickListener() {
            @Override
            public void custonBtnClick(String type) {
                // Type "0" picks a song, "1" opens the manager list for this group id, and
                // anything else stops the accompaniment.
                if ("0".equals(type)) {
                    startActivityForResult(new Intent(LiveActivity.this, SongActivity.class), REQUEST_SONG);
                } else if ("1".equals(type)) {
                    Intent intent = new Intent(LiveActivity.this, ManagerListActivity.class);
                    intent.putExtra("chatroomid", roomId);
                    startActivity(intent);
                } else {
                    audioCtrl().stopAccompany();
                }
            }
        });
        hostDialog.showDialog();
    }

    private AVAudioCtrl audioCtrl() {
        // Looked up from the shared AV context on each call rather than cached.
        return QavsdkControl.getInstance().getAVContext().getAudioCtrl();
    }

    private AVVideoCtrl videoCtrl() {
        return QavsdkControl.getInstance().getAVContext().getVideoCtrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SongActivity选好歌返回结果码2，带songname和musicpath
        if (requestCode == REQUEST_SONG && resultCode == RequestDataCode.REQTURN_RESULT_CODE && data != null) {
            // startAccompany's boolean result decides which toast appears; the song name comes
            // from the same result intent.
            if (audioCtrl().startAccompany(data.getStringExtra("musicpath"))) {
                showToast(getString(R.string.live_music_playing, data.getStringExtra("songname")));
            } else {
                showToast(getString(R.string.live_music_fail));
            }
        }
    }

    /**
     * 观众收到连麦邀请：接受后打开自己的画面和麦克风
     */
    private void showLianmaiDialog() {
        LianmaiCountDownDialog dialog = new LianmaiCountDownDialog(this, R.style.transparentFrameWindowStyle);
        dialog.setBtnClickListener(new LianmaiCountDownDialog.addBtnClickListener() {
            @Override
            public void addBtnClick(String state) {
                // Accepting turns on this viewer's own video flag and mic before answering; the
                // host marks the same id as having video when CMD_INVITE_ACCEPT arrives. Any other
                // state counts as a refusal.
                if ("1".equals(state)) {
                    QavsdkControl.getInstance().setRemoteHasVideo(true, myId);
                    AudioHelper.getInstance().enableMic(true);
                    sendCustom(CMD_INVITE_ACCEPT, "");
                } else {
                    sendCustom(CMD_INVITE_REFUSE, "");
                }
            }
        });
        dialog.show();
    }
}
