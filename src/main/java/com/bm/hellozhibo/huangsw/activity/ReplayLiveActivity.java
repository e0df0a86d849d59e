/*
 * Replays a host's most recent recorded live session and lists who was in its chat room. InitData
 * reads the extras and sets up the member list; getReplay then fetches the host's latest sessions
 * and hands the first one with a video address to the inherited play. That session's chat room id,
 * if any, goes to the member-list helper, which reports back through the LiveView callback
 * showMembersList. Tapping a member opens a card whose actions send report or follow requests as
 * the current user, or open a private chat. members and memberNames are parallel lists, so a list
 * position maps straight to a member object.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.ResBean;
import com.bm.hellozhibo.huangsw.afinal.bean.MemberInfoBean;
import com.bm.hellozhibo.huangsw.utils.GetReplayHomeMemberListHelper;
import com.bm.hellozhibo.huangsw.view.dialog.ReplayShowMemberInfoDialog;
import com.bm.hellozhibo.model.MemberInfo;
import com.bm.hellozhibo.presenters.viewinface.LiveView;
import com.bm.hellozhibo.utils.FastJsonUtils;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 直播回放：播放主播(extra host_uid)最近一场直播的录像，显示直播地点(extra adress)和直播间成员，
 * 点成员弹出成员卡(举报、关注、私信)；extra uid 为当前用户
 */
public class ReplayLiveActivity extends LivePlayerActivity implements LiveView {

    @Bind(R.id.tv_replay_address)
    TextView tvReplayAddress;
    @Bind(R.id.tv_replay_members)
    TextView tvReplayMembers;
    @Bind(R.id.listview_replay_members)
    ListView listviewReplayMembers;

    private String hostUid;//主播id
    private String uid;//当前用户id
    private GetReplayHomeMemberListHelper memberListHelper;
    private List<MemberInfo> members = new ArrayList<>();
    private List<String> memberNames = new ArrayList<>();
    private ArrayAdapter<String> memberAdapter;

    @Override
    protected void InitView() {
        setContentView(R.layout.activity_replay_live);
    }

    /**
     * Overrides the parent's InitData, so the parent's play from the url extra does not run;
     * playback starts only after getReplay finds a recording. The views used here are bound by the
     * inherited InitId and must be bound before this runs.
     */
    @Override
    protected void InitData() {
        hostUid = getIntent().getStringExtra("host_uid");
        uid = getIntent().getStringExtra("uid");
        String address = getIntent().getStringExtra("adress");
        tvReplayAddress.setText(TextUtils.isEmpty(address) ? getString(R.string.live_unknown) : address);
        // Starts at 0 so the label is filled before any member list arrives.
        tvReplayMembers.setText(getString(R.string.replay_members, 0));

        // The adapter wraps memberNames itself, so showMembersList edits that list in place and
        // only needs notifyDataSetChanged.
        memberAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, memberNames);
        listviewReplayMembers.setAdapter(memberAdapter);
        listviewReplayMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works because members and memberNames are filled in the same order in
                // showMembersList.
                showMemberDialog(members.get(position));
            }
        });
        memberListHelper = new GetReplayHomeMemberListHelper(this, this);
        getReplay();
    }

    /**
     * 取主播最近一场有录像的直播(直播中的场次还没有录像)的录像地址、标题和直播间id
     */
    private void getReplay() {
        showProgress();
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/gift!getLivePage.action")
                .addParams("userId", hostUid)
                .addParams("pageSize", "10")
                .addParams("pageIndex", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgress();
                showToast(TAG, "请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgress();
                JSONObject object = JSONUtil.String2JSONObject(response);
                JSONArray pageData = JSONUtil.getJSONArray(object, "pageData");
                JSONObject live = null;
                // Scans only the first page of ten sessions and stops at the first row with a
                // non-empty video_url: rows [none, A, B] pick A. Sessions beyond the first ten are
                // never checked.
                for (int i = 0; pageData != null && i < pageData.length() && live == null; i++) {
                    JSONObject row = JSONUtil.getJSONObject(pageData, i);
                    if (!TextUtils.isEmpty(JSONUtil.getStringValue(row, "video_url"))) {
                        live = row;
                    }
                }
                // The status test comes after the scan but decides first: a failed reply shows its
                // msg even if a row was found.
                if (!"0".equals(JSONUtil.getStringValue(object, "status"))) {
                    showToast(TAG, JSONUtil.getStringValue(object, "msg"));
                } else if (live == null) {
                    showToast(TAG, "暂无录像");
                } else {
                    play(JSONUtil.getStringValue(live, "video_url"), JSONUtil.getStringValue(live, "title"));
                    String chatRoomId = JSONUtil.getStringValue(live, "chat_room_id");
                    // Without a chat room id no member list is requested, and the count stays at
                    // 0.
                    if (!TextUtils.isEmpty(chatRoomId)) {
                        memberListHelper.getMemberList(chatRoomId);
                    }
                }
            }
        });
    }

    @Override
    public void showMembersList(ArrayList<MemberInfo> data) {
        // Replaces the lists rather than appending, so a repeated callback does not duplicate
        // members.
        members.clear();
        members.addAll(data);
        memberNames.clear();
        for (MemberInfo member : data) {
            // Falls back to the user id when the name is empty, so every row shows some label.
            memberNames.add(TextUtils.isEmpty(member.getUserName()) ? member.getUserId() : member.getUserName());
        }
        memberAdapter.notifyDataSetChanged();
        tvReplayMembers.setText(getString(R.string.replay_members, data.size()));
    }

    /**
     * 成员卡：举报、关注/取消关注(卡片上的文字随点击切换)、私信
     */
    private void showMemberDialog(final MemberInfo member) {
        // A one-element array lets the anonymous listener flip the value. It starts false on every
        // new card, so the first follow tap always sends the add request and the second sends the
        // cancel request, whatever the real follow state is.
        final boolean[] attention = {false};
        ReplayShowMemberInfoDialog dialog = new ReplayShowMemberInfoDialog(this, R.style.transparentFrameWindowStyle, new MemberInfoBean());
        dialog.setCustomClickListener(new ReplayShowMemberInfoDialog.customClickListener() {
            @Override
            public void setCustomClickListener(int clickType) {
                if (clickType == ReplayShowMemberInfoDialog.INFORM_CODE) {
                    post("https://203.0.113.10:8089/liveInterface/live/liveUser!doReport.action", "userId", "accususerId", member.getUserId());
                } else if (clickType == ReplayShowMemberInfoDialog.ATTENTION_CODE) {
                    attention[0] = !attention[0];
                    post(attention[0] ? "https://203.0.113.10:8089/liveInterface/live/followUser!addFollowUserInfo.action"
                            : "https://203.0.113.10:8089/liveInterface/live/followUser!cancelFollowUserInfo.action", "fromUserId", "toUserId", member.getUserId());
                } else if (clickType == ReplayShowMemberInfoDialog.PRIVATE_CODE) {
                    Intent intent = new Intent(ReplayLiveActivity.this, PersonChatActivity.class);
                    intent.putExtra("userid", member.getUserId());
                    intent.putExtra("username", member.getUserName());
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    /**
     * 以当前用户对成员发请求，提示服务器返回的msg
     */
    private void post(String url, String selfKey, String memberKey, String memberId) {
        // selfKey and memberKey let one method serve endpoints that name the two user ids
        // differently: report uses userId and accususerId, follow uses fromUserId and toUserId.
        OkHttpUtils.post().url(url)
                .addParams(selfKey, uid)
                .addParams(memberKey, memberId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(TAG, "请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Whatever the status, the reply's msg is what gets shown.
                ResBean bean = FastJsonUtils.parseObject(response, ResBean.class);
                showToast(TAG, bean.getMsg());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the helper before the parent stops playback and unbinds the views.
        memberListHelper.onDestory();
        super.onDestroy();
    }
}
