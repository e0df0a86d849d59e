/*
 * Shows the admins of one chat group in a swipe-menu list, and lets the user demote an admin to a
 * normal member by swiping the row. The group id comes from the "chatroomid" intent extra. Loading
 * takes two asynchronous steps: getGroupMember keeps the ids of members whose role is Admin, then
 * getFriendProfile turns those ids into MemberInfo rows. mDialogMembers is the one list shared
 * with the adapter, and each change to it is followed by notifyDataSetChanged and an update of the
 * "n/10" count label. InitData must run creatSwip before initView, because initView attaches the
 * creator to the list.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.hellozhibo.R;
import com.bm.hellozhibo.adapters.ManagerAdapter;
import com.bm.hellozhibo.avcontrollers.QavsdkControl;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.model.MemberInfo;
import com.bm.hellozhibo.utils.CommonTools;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class ManagerListActivity extends BaseActivity {



    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_manager_number)
    TextView tvManagerNumber;
    @Bind(R.id.m_lv_manager_list)
    SwipeMenuListView mLvManagerList;
    /**
     * Built in creatSwip and attached in initView; it is null until creatSwip runs.
     */
    private SwipeMenuCreator creator;

    private ManagerAdapter mAdapter;

    //聊天框用于存放成员对象用户信息
    private ArrayList<MemberInfo> mDialogMembers = new ArrayList<>();
    /**
     * Group id for every call to TIMGroupManager here; null if the intent carried no "chatroomid"
     * extra.
     */
    private String chatroomid;

    @Override
    protected void InitView() {
        setContentView(R.layout.activity_manager_list);
    }

    @Override
    protected void InitId() {
        // Fills the @Bind fields, so it must run before any of them is used; it needs the layout
        // set in InitView.
        ButterKnife.bind(this);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        mTvTitle.setText("管理员列表");
    }

    @Override
    protected void InitData() {
        // Read before initView, because initView starts the member load that uses this id.
        chatroomid = this.getIntent().getStringExtra("chatroomid");
        // Must come first, since initView passes creator to setMenuCreator.
        creatSwip();
        initView();
    }

    private void creatSwip() {
        creator = new SwipeMenuCreator() {
            // Adds exactly one item, so every row's menu has a single button at index 0.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(255,
                        0xcc, 0x00)));
                // set item width
                deleteItem.setWidth(CommonTools.dip2px(ManagerListActivity.this,90));
                // set item title
                deleteItem.setTitle(getString(R.string.delete));

                deleteItem.setTitleColor(Color.parseColor("#000000"));
                // set item title fontsize
                deleteItem.setTitleSize(16);

                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

    }

    private void initView() {

        // The adapter shares the list instance, so later clear/add/remove calls on mDialogMembers
        // show up after notifyDataSetChanged.
        mAdapter = new ManagerAdapter(this,mDialogMembers);
        mLvManagerList.setAdapter(mAdapter);
        mLvManagerList.setMenuCreator(creator);
        // step 2. listener item click event
        mLvManagerList
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final int position, SwipeMenu menu,
                                                   int index) {

                        // Index 0 is the only item the creator adds, the delete button.
                        switch (index) {
                            case 0:
                                cancell(position);
                                break;

                            default:
                                break;
                        }
                        // false : close the menu; true : not close the menu
                        return true;
                    }
                });

        // Started after the adapter is attached, so the profile callback has an adapter to notify.
        getGroupMember();

    }

    private void cancell(final int position) {
        // The member object is taken now, while position still matches the list; the async
        // callback below works on the object.
        final MemberInfo memberInfo = mDialogMembers.get(position);
        // Changes the member's role to Normal. This takes away admin rights without removing the
        // user from the group.
        TIMGroupManager.getInstance().modifyGroupMemberInfoSetRole(chatroomid, memberInfo.getUserId()
                , TIMGroupMemberRoleType.Normal, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // On failure the row stays, and the SDK's code and description are shown.
                showToast("code：："+i+"desc::"+s);
            }

            @Override
            public void onSuccess() {
                // Removes the member that was tapped; its position may have moved since.
                mDialogMembers.remove(memberInfo);
                mAdapter.notifyDataSetChanged();
                // Shows the remaining admin count over a fixed 10; e.g. demoting one of 3 admins
                // shows "2/10".
                tvManagerNumber.setText(mDialogMembers.size()+"/10");
                showToast(getString(R.string.delete_success));
            }
        });

    }
    /**
     * 获取群组成员
     */
    private void getGroupMember() {
        // onError does nothing, so the list and the count label keep whatever they showed before.
        TIMGroupManager.getInstance().getGroupMembers(chatroomid, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                List<String> idList = new ArrayList<>();
                for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                    TIMGroupMemberInfo info = timGroupMemberInfos.get(i);
                    // Only members whose role equals Admin are kept; members of every other role
                    // are left out.
                    if (info.getRole()== TIMGroupMemberRoleType.Admin){
                        idList.add(info.getUser());
                    }
                }
                // idList can be empty when the group has no admins; it is passed on unchanged.
                getFriendProfile(idList);

            }
        });
    }

    /**
     * 获取好友详细信息
     *
     * @param useridList
     */
    private void getFriendProfile(List<String> useridList) {
        TIMFriendshipManager.getInstance().getUsersProfile(
                useridList,
                new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        // Errors are only logged; the list is left as it was.
                        LogUtil.e(TAG,"错误信息：："+s);
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // A null or empty result leaves the current rows and the count label
                        // untouched.
                        if (timUserProfiles!=null&&timUserProfiles.size()>0){
                            // Clearing before refilling stops a repeated load from adding
                            // duplicate rows.
                            mDialogMembers.clear();
                            for (int i = 0; i < timUserProfiles.size(); i++) {
                                TIMUserProfile profile = timUserProfiles.get(i);
                                String name = profile.getNickName();
                                String imgurl = profile.getFaceUrl();
                                MemberInfo memberInfo = new MemberInfo();
                                memberInfo.setUserId(profile.getIdentifier());
                                memberInfo.setAvatar(imgurl);
                                memberInfo.setUserName(name);
                                // Sets the video-chat flag when QavsdkControl holds a view for
                                // this user id.
                                if (QavsdkControl.getInstance().containIdView(profile.getIdentifier()))
                                    memberInfo.setIsOnVideoChat(true);
                                mDialogMembers.add(memberInfo);
                            }

                            mAdapter.notifyDataSetChanged();
                            // Count label, e.g. 4 admin profiles give "4/10".
                            tvManagerNumber.setText(mDialogMembers.size()+"/10");
                        }
                    }
                });

    }
}
