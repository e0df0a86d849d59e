/*
 * Backs a live-room chat ListView: each row shows a sender avatar, name and emoji-rendered
 * message, and tapping the avatar loads that user's profile and opens a host or member dialog with
 * mute, admin, report, private-chat and reply actions. Rows can fade out over time: each list
 * position gets a creation time in mAnimatorInfoList, getView resumes the fade from where it
 * should be, and scroll-state changes pause and restart the fades. notifyDataSetChanged trims the
 * shared message list to its cap, resizes the ListView to fit the newest rows and scrolls to the
 * bottom. The isSilence field is shared by both management dialogs and holds the result of the
 * latest member lookup.
 */
package com.bm.hellozhibo.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.ResBean;
import com.bm.hellozhibo.huangsw.activity.ManagerListActivity;
import com.bm.hellozhibo.huangsw.afinal.bean.MemberInfoBean;
import com.bm.hellozhibo.huangsw.afinal.bean.UserDetailBean;
import com.bm.hellozhibo.huangsw.utils.EmojiUtil;
import com.bm.hellozhibo.huangsw.utils.MyToastUtil;
import com.bm.hellozhibo.huangsw.view.dialog.ChatDialogFragment;
import com.bm.hellozhibo.huangsw.view.dialog.HostDialog;
import com.bm.hellozhibo.huangsw.view.dialog.HostManagerMemberDialog;
import com.bm.hellozhibo.huangsw.view.dialog.MemberManagerDialog;
import com.bm.hellozhibo.huangsw.view.dialog.ShowMemberInfoDialog;
import com.bm.hellozhibo.model.ChatEntity;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.FastJsonUtils;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.LiveActivity;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupSelfInfo;
import com.tencent.TIMValueCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Also registers itself as the list's scroll listener, so touch scrolling and idle states drive
 * the fade animations.
 */
public class ChatMsgListAdapter extends BaseAdapter implements AbsListView.OnScrollListener
{
	private static String TAG = ChatMsgListAdapter.class.getSimpleName();
	public static final int TYPE_TEXT_SEND = 0;
	public static final int TYPE_TEXT_RECV = 1;
	private Context context;
	private ListView mListView;
	private LayoutInflater inflater;
	private List<ChatEntity> listMessage = null;
	private LinearLayout layout;
	private FragmentManager manager;
	private MemberInfoBean memberInfoBean;
	private MemberManagerDialog memberManagerDialog;
	private boolean isSilence;
    private HostDialog hostDialog;
	/**
	 * Messages already given a creation time; the contains check uses equals, so an entity added
	 * twice gets only one entry.
	 */
	private ArrayList<ChatEntity> mAnimatedItems = new ArrayList<ChatEntity>();
	/**
	 * True between a touch scroll and the next idle state; while set, rows are drawn fully opaque
	 * and data changes skip trimming and resizing.
	 */
	private boolean mScrolling = false;
	/**
	 * Stays false until redrawListViewHeight has run once, and is cleared during measuring so rows
	 * built only for measurement never start a fade.
	 */
	private boolean mCreateAnimator = false;
	/**
	 * Every running fade, so stopAnimator can cancel them all at once.
	 */
	private LinkedList<AnimatorSet> mAnimatorSetList;
	/**
	 * Indexed by list position, in step with listMessage; trimming the front of listMessage also
	 * removes the front entry here so indexes keep matching.
	 */
	private LinkedList<AnimatorInfo> mAnimatorInfoList;
	private LiveActivity ac;

	private static final int ITEMCOUNT = 4;        //每页item个数
	/**
	 * Most messages kept in listMessage; mAnimatedItems is allowed twice this many.
	 */
	private static final int MAXITEMCOUNT = 50;
	
	/**
	 * Full fade length in milliseconds.
	 */
	private static final int ANIMATORDURING = 8000;	
	/**
	 * Only the newest this-many messages get a fade.
	 */
	private static final int MAXANIMATORCOUNT = 8;	


	/**
	 * Holds the time a row's fade began; continueAnimator subtracts it from the current time to
	 * work out how much of the fade is left.
	 */
	class AnimatorInfo
	{
		public AnimatorInfo(long uTime)
		{
			createTime = uTime;
		}

		long createTime;

		public long getCreateTime()
		{
			return createTime;
		}

		public void setCreateTime(long createTime)
		{
			this.createTime = createTime;
		}
	}

	/**
	 * The passed list is stored, not copied, so clearFinishItem removes old messages from the
	 * caller's own list.
	 */
	public ChatMsgListAdapter(Context context, ListView listview,
			List<ChatEntity> objects, FragmentManager manager,LiveActivity activity)
	{
		this.context = context;
		mListView = listview;
		inflater = LayoutInflater.from(context);
		listMessage = objects;
		memberInfoBean = new MemberInfoBean();
		mAnimatorSetList = new LinkedList<AnimatorSet>();
		mAnimatorInfoList = new LinkedList<AnimatorInfo>();
		this.manager = manager;
		this.ac = activity;
		mListView.setOnScrollListener(this);
	}
	
	@Override
	public int getCount()
	{
		return listMessage.size();
	}

	@Override
	public Object getItem(int position)
	{
		return listMessage.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * XORs all bytes of the name and uses the low three bits to pick one of eight colors, so equal
	 * names always get the same color; null yields 0. Example: "ab" gives 0x61 ^ 0x62 = 0x03,
	 * which selects colorSendName3.
	 */
	private int calcNameColor(String strName)
	{
		if(strName == null) return 0;
		byte[] byteArr = strName.getBytes();
		byte idx = 0;
		for(int i=0; i<byteArr.length; ++i)
		{
			idx ^= byteArr[i];	
		}
		
		int nameColor = 0;
		switch(idx & 0x07)
		{
		case 1:
			nameColor = context.getResources().getColor(R.color.colorSendName1);
			break;
		case 2:
			nameColor = context.getResources().getColor(R.color.colorSendName2);
			break;
		case 3:
			nameColor = context.getResources().getColor(R.color.colorSendName3);
			break;
		case 4:
			nameColor = context.getResources().getColor(R.color.colorSendName4);
			break;
		case 5:
			nameColor = context.getResources().getColor(R.color.colorSendName5);
			break;
		case 6:
			nameColor = context.getResources().getColor(R.color.colorSendName6);
			break;
		case 7:
			nameColor = context.getResources().getColor(R.color.colorSendName7);
			break;
		case 0:
		default:
			nameColor = context.getResources().getColor(R.color.colorSendName);
			break;
		}
		
		return nameColor;
	}
	
	static class ViewHolder
	{
		public LinearLayout textItem;
		public TextView sendContext;
		public TextView sendName;
		public SimpleDraweeView memberAvadar;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_chatmsg_copy, null);
			
			holder.textItem = (LinearLayout) convertView.findViewById(R.id.text_item);
			holder.sendContext = (TextView) convertView.findViewById(R.id.sendcontext);
			holder.sendName = (TextView) convertView.findViewById(R.id.tv_chatmsg_name);
			holder.memberAvadar = (SimpleDraweeView) convertView.findViewById(R.id.roundimg_chatmsg_avadar);
			convertView.setTag(R.id.tag_first, holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag(R.id.tag_first);
		}

		final ChatEntity item = listMessage.get(position);

		// Fades run only after the first height redraw and only when the user's live-animation
		// setting is on.
		if (mCreateAnimator && MySelfInfo.getInstance().isbLiveAnimator())
		{
			playViewAnimator(convertView, position, item);
		}
		
		SpannableStringBuilder sb = new SpannableStringBuilder();
		// If emoji conversion throws, the trace is printed and the row shows an empty message.
		try {
			sb.append(EmojiUtil.handlerEmojiText(item.getContext().trim(), context));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		holder.sendContext.setText(sb);
		holder.sendName.setText(item.getSenderName() + ":");
        // Draws the avatar as a circle with a 3-pixel colored border.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setBorder(Color.parseColor("#FFD500"), 3.0f);
        roundingParams.setRoundAsCircle(true);
        holder.memberAvadar.getHierarchy().setRoundingParams(roundingParams);
        Uri uri;
        if (!TextUtils.isEmpty(item.getFaceurl())){
        	uri = Uri.parse(item.getFaceurl());
        }else {
        	uri = Uri.parse("");
        }
        holder.memberAvadar.setImageURI(uri);
        // A new listener is set on every bind, so a recycled view always acts on the message now
        // shown in it.
        holder.memberAvadar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userId", MySelfInfo.getInstance().getId());
				// Flag "1" asks for the viewer's own profile; otherwise flag "3" is sent with the
				// tapped sender's id as lookUserId.
				if (MySelfInfo.getInstance().getId().equals(item.getSendid())){
					params.put("flag", "1");
				}else {
					params.put("flag", "3");
					params.put("lookUserId", item.getSendid());
				}
				// The progress dialog is hidden in both the response and error callbacks.
				ac.showProgressDialog(false);
				OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/liveUser!getUserInfo.action").params(params).build().execute(new StringCallback() {
					
					@Override
					public void onResponse(String response, int id) {
						Log.e("HostManagerMemberDialog", response);
						ac.hideProGressDialog();
						final UserDetailBean userDetailBean = FastJsonUtils.parseObject(response, UserDetailBean.class);
						// Status "0" means the profile was found; any other status shows the
						// server message as a toast.
						if ("0".equals(userDetailBean.getStatus())){
							// An idStatus of 1 takes the host path; any other value takes the
							// member path, which first asks the chat SDK for the viewer's own
							// group role.
							if (MySelfInfo.getInstance().getIdStatus() == 1){
								if (MySelfInfo.getInstance().getId().equals(item.getSendid())){
									// Tapping one's own avatar as host passes false for the fourth
									// flag and sets a listener that ignores every click.
									HostManagerMemberDialog managerDialog = new HostManagerMemberDialog(context, R.style.transparentFrameWindowStyle, MySelfInfo.getInstance().getId(), item.getSendid(), false,	userDetailBean);
									managerDialog.setCustomClickListener(new HostManagerMemberDialog.customClickListener() {
										
										@Override
										public void setCustomClickListener(int type) {
										}
									});
									managerDialog.show();
								}else {
									HostManagerMemberDialog managerDialog = new HostManagerMemberDialog(context, R.style.transparentFrameWindowStyle, MySelfInfo.getInstance().getId(), item.getSendid(), true, userDetailBean);
									managerDialog.setCustomClickListener(new HostManagerMemberDialog.customClickListener() {
										
										@Override
										public void setCustomClickListener(int type) {
											// The report action on a host's dialog opens the host
											// management dialog instead of filing a report.
											if (type == ShowMemberInfoDialog.INFORM_CODE) {
												// 点击了举报
												showManageDialog(MySelfInfo.getInstance().getId(), item.getSendid());
											} else if (type != ShowMemberInfoDialog.CANCLE_CODE) {
												if (type == ShowMemberInfoDialog.ATTENTION_CODE) {
													// 点击了关注
													MyToastUtil.show(context, "关注");
												} else if (type == ShowMemberInfoDialog.PRIVATE_CODE) {
													// 点击了私聊
													ChatDialogFragment chatDialogFragment = new ChatDialogFragment();
													Bundle bundle = new Bundle();
													bundle.putString("userid", item.getSendid());
													bundle.putString("username", item.getSenderName());
													chatDialogFragment.setArguments(bundle);
													chatDialogFragment.show(manager, "ChatMsgListAdapter");
												} else if (type == ShowMemberInfoDialog.REPLY_CODE) {
													// 点击了回复
													LiveActivity.getInstance().inputMsgDialog();
												}
											}
										}
									});
									managerDialog.show();
								}
							} else {
								// The viewer's role in the current chat room decides whether the
								// member dialog offers admin actions.
								TIMGroupManager.getInstance().getSelfInfo(CurLiveInfo.getChatRoomId(), new TIMValueCallBack<TIMGroupSelfInfo>() {
									
									@Override
									public void onSuccess(
											TIMGroupSelfInfo timGroupSelfInfo) {
										boolean isMySelf = false;
										if (item.getSendid().equals(MySelfInfo.getInstance().getId())){
											isMySelf = true;
										}
										TIMGroupMemberRoleType roleType = timGroupSelfInfo.getRole();
										boolean isAdmim = false;
										// A message from the room's host never gets admin actions,
										// even when the viewer is an admin.
										if (item.getSendid().equals(CurLiveInfo.getHostID()))
											isAdmim = false;
										else {
											if (roleType == TIMGroupMemberRoleType.Admin){
												isAdmim = true;
											} else {
												isAdmim = false;
											}
										}
										ShowMemberInfoDialog showMemberInfoDialog = new ShowMemberInfoDialog(context, R.style.transparentFrameWindowStyle, MySelfInfo.getInstance().getId(), item.getSendid(),	!isMySelf, isAdmim, userDetailBean);
										showMemberInfoDialog.setCustomClickListener(new ShowMemberInfoDialog.customClickListener() {
													@Override
													public void setCustomClickListener(int type) {
														// For a member viewer, the report action opens the
														// member dialog, which can file a report or toggle
														// the mute.
														if (type == ShowMemberInfoDialog.INFORM_CODE) {
															// 点击了举报
															showMemberManagerDialog(item.getSendid());
														} else if (type != ShowMemberInfoDialog.CANCLE_CODE) {
															if (type == ShowMemberInfoDialog.ATTENTION_CODE) {
																// 点击了关注
															} else if (type == ShowMemberInfoDialog.PRIVATE_CODE) {
																// 点击了私聊
																ChatDialogFragment chatDialogFragment = new ChatDialogFragment();
																Bundle bundle = new Bundle();
																bundle.putString("userid", item.getSendid());
																bundle.putString("username", item.getSenderName());
																chatDialogFragment.setArguments(bundle);
																chatDialogFragment.show(manager, "ChatMsgListAdapter");
															} else if (type == ShowMemberInfoDialog.REPLY_CODE) {
																// 点击了回复
																LiveActivity.getInstance().inputMsgDialog();
															}
														}
													}
												});
										showMemberInfoDialog.show();
									}
									
									// If the role lookup fails no dialog is shown.
									@Override
									public void onError(int code, String desc) {
										
									}
								});
							}
						} else {
							ac.showToast(userDetailBean.getMsg());
						}
					}
					
					@Override
					public void onError(Call call, Exception e, int id) {
						ac.hideProGressDialog();
						ac.showToast("网络连接失败");
					}
				});
			}
		});
		return convertView;
	}

	/**
	 * Reuses one HostDialog, sets its first two labels, then looks up the target member so the
	 * third label reflects whether that member is muted before the dialog is shown.
	 */
	private void showManageDialog(final String userid, final String lookid) {
		if (hostDialog == null) {
			hostDialog = new HostDialog(context, R.style.transparentFrameWindowStyle, true);
		}
		hostDialog.setTvHostFirst("设为管理员");
		hostDialog.setTvHostMiddle("管理员列表");
		// Reset before the asynchronous lookup, so a failed lookup leaves the mute toggle set to
		// mute.
		isSilence = false;
		List<String> idlist = new ArrayList<String>();
		idlist.add(lookid);
		TIMGroupManager.getInstance().getGroupMembersInfo(CurLiveInfo.getChatRoomId(), idlist, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
			@Override
			public void onError(int i, String s) {
				MyToastUtil.show(context, "该用户已退出直播间");
			}

			@Override
			public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
				if (timGroupMemberInfos != null && timGroupMemberInfos.size() > 0) {
					TIMGroupMemberInfo timGroupMemberInfo = timGroupMemberInfos.get(0);
					// The silence value is read as an end time in seconds and compared against the
					// current time in milliseconds; a member counts as muted only while that end
					// time is in the future.
					long silenceTime = timGroupMemberInfo.getSilenceSeconds() * 1000L;
					long curTime = System.currentTimeMillis();
					if (silenceTime > curTime) {
						isSilence = true;
					}
					if (isSilence) {
						hostDialog.setTvHostLast("解禁");
					} else {
						hostDialog.setTvHostLast("禁言");
					}
					hostDialog.showDialog();
				} else {
					MyToastUtil.show(context, "该用户已退出直播间");
				}
			}
		});
		// The click listener is set on each call, after the lookup request is sent, and acts on
		// this call's lookid.
		hostDialog.setCustomBtnClickListener(new HostDialog.customBtnClickListener() {
			@Override
			public void custonBtnClick(String type) {
				// Type "0" grants admin, "1" opens the manager list for this chat room, and
				// anything else toggles the mute.
				if ("0".equals(type)) {
					MyToastUtil.show(context, "设为管理员");
					TIMGroupManager.getInstance().modifyGroupMemberInfoSetRole(CurLiveInfo.getChatRoomId(), lookid, TIMGroupMemberRoleType.Admin, new TIMCallBack() {
						@Override
						public void onError(int i, String s) {
							MyToastUtil.show(context, "code：：" + i + "desc::" + s);
						}

						@Override
						public void onSuccess() {
							MyToastUtil.show(context, "设置成功");
						}
					});
				} else if ("1".equals(type)) {
					Intent intent = new Intent(context, ManagerListActivity.class);
					intent.putExtra("chatroomid", CurLiveInfo.getChatRoomId());
					context.startActivity(intent);
				} else {
					// A duration of 0 lifts an existing mute; Integer.MAX_VALUE seconds mutes with
					// no practical end.
					int silenceTime = 0;
					if (!isSilence) {
						silenceTime = Integer.MAX_VALUE;
					}
					TIMGroupManager.getInstance().modifyGroupMemberInfoSetSilence(CurLiveInfo.getChatRoomId(), lookid, silenceTime, new TIMCallBack() {
						@Override
						public void onError(int i, String s) {
							MyToastUtil.show(context, "modifyGroupMemberInfoSetSilence failed: " + i + " desc" + s);
						}

						@Override
						public void onSuccess() {
							if (isSilence) {
								MyToastUtil.show(context, "对" + lookid + "解禁成功");
							} else {
								MyToastUtil.show(context, "对" + lookid + "禁言成功");
							}
						}
					});
				}
			}
		});
	}
	
	/**
	 * Cancels the fade stored on this view, if any, and drops it from the running list so it is
	 * not cancelled twice.
	 */
	private void stopViewAnimator(View itemView)
	{
		AnimatorSet aniSet = (AnimatorSet) itemView.getTag(R.id.tag_second);
		if(aniSet != null)
		{
			aniSet.cancel();
			mAnimatorSetList.remove(aniSet);
		}
	}	
	/**
	 * Fades the view's alpha from startAlpha to 0 over duringTime and tags the view with the
	 * animator so a later stopViewAnimator can find it.
	 */
	private void playViewAnimator(View itemView, float startAlpha, long duringTime)
	{
		ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "alpha", startAlpha, 0f);	
		AnimatorSet aniSet = new AnimatorSet();
		aniSet.setDuration(duringTime);
 		aniSet.play(animator);
 		aniSet.start();
 		mAnimatorSetList.add(aniSet);
		itemView.setTag(R.id.tag_second, aniSet);		
	}
	/**
	 * Starts a full fade for a row only if its position is at or below the first visible row;
	 * other positions are just logged.
	 */
	public void playDisappearAnimator(int pos, View view)
	{
		int firstVisable = mListView.getFirstVisiblePosition();
		if(firstVisable <= pos)
		{
			playViewAnimator(view, 1f, ANIMATORDURING);
		}
		else
		{
			SxbLog.d(TAG, "playDisappearAnimator->unexpect pos: "+pos+"/"+firstVisable);
		}

	}
	/**
	 * Resumes a row's fade where it should be now. Only the newest MAXANIMATORCOUNT rows qualify:
	 * with 20 messages, position 12 gives 20 - 1 - 12 = 7 and fades, position 11 gives 8 and is
	 * skipped.
	 */
	private void continueAnimator(View itemView, int position, ChatEntity item)
	{
		if (listMessage.size() - 1 - position < MAXANIMATORCOUNT)
		{
			float startAlpha = 1f;
			long during = ANIMATORDURING;
			stopViewAnimator(itemView);
			// Example: a row whose time is 2000 ms old gets 8000 - 2000 = 6000 ms left and starts
			// at alpha 6000 / 8000 = 0.75; once more than 8000 ms have passed, the row is set
			// fully transparent and no animator starts.
			if(position < mAnimatorInfoList.size())
			{
				AnimatorInfo info = mAnimatorInfoList.get(position);
				long time = info.getCreateTime();
				during -= (System.currentTimeMillis() - time);
				startAlpha *= (float)during/(float)ANIMATORDURING;
				if(during < 0)
				{
					itemView.setAlpha(0f);
					SxbLog.v(TAG, "continueAnimator->already end animator:"+position+"/"+item.getContext()+"-"+ during);
					return;
				}
			}
			SxbLog.v(TAG, "continueAnimator->pos: " + position + "/" + listMessage.size() + ", alpha:"+startAlpha+", dur:"+during);	
			playViewAnimator(itemView, startAlpha, during);
		} else
		{
			SxbLog.v(TAG, "continueAnimator->ignore pos: " + position + "/" + listMessage.size());
		}

	}
	/**
	 * On returning to idle, gives each visible row a new creation time and a full-length fade from
	 * opaque; it stops at the first missing child.
	 */
	private void playDisappearAnimator()
	{
		for(int i=0; i<mListView.getChildCount(); ++i)
		{
			View itemView = mListView.getChildAt(i);
			if(itemView == null)
			{
				SxbLog.w(TAG, "playDisappearAnimator->view not found: "+i+"/"+mListView.getCount());
				break;
			}
			// Child index plus the first visible position gives the adapter position that indexes
			// mAnimatorInfoList.
			int position = mListView.getFirstVisiblePosition() + i;
			if(position < mAnimatorInfoList.size())
			{
				mAnimatorInfoList.get(position).setCreateTime(System.currentTimeMillis());
			}
			else
			{
				SxbLog.e(TAG, "playDisappearAnimator->error: "+position+"/"+mAnimatorInfoList.size());
			}
			playViewAnimator(itemView, 1f, ANIMATORDURING);
			
		}
	}
	/**
	 * Records a creation time the first time a message is bound; while scrolling, the row is
	 * forced opaque instead of resuming its fade.
	 */
	private void playViewAnimator(View itemView, int position, ChatEntity item)
	{
		if(!mAnimatedItems.contains(item))
		{	
			mAnimatedItems.add(item);
			mAnimatorInfoList.add(new AnimatorInfo(System.currentTimeMillis()));
		}
		
		if(!mScrolling)
		{
			continueAnimator(itemView, position, item);
		}
		else
		{
			itemView.setAlpha(1f);
		}
	}
	
	//清理完全消失的item项,控制界面数据及LIST大小
	private void clearFinishItem()
	{		
		// Removes the oldest messages down to MAXITEMCOUNT, dropping the matching front creation
		// time each time so positions stay aligned.
		while(listMessage.size() > MAXITEMCOUNT)
		{
			listMessage.remove(0);
			if(mAnimatorInfoList.size()>0)
			{
				mAnimatorInfoList.remove(0);
			}
		}
		
		while(mAnimatedItems.size() > MAXITEMCOUNT*2)
		{
			mAnimatedItems.remove(0);
		}
		
		// Keeps mAnimatorInfoList strictly shorter than listMessage by dropping its oldest
		// entries, logging each time; with an empty message list this empties it and stops.
		while(mAnimatorInfoList.size() >= listMessage.size())
		{
			SxbLog.e(TAG, "clearFinishItem->error size: " + mAnimatorInfoList.size()+"/"+listMessage.size());
			if(mAnimatorInfoList.size() > 0)
			{
				mAnimatorInfoList.remove(0);
			}
			else
			{
				break;
			}
			
		}
	}
	
	/**
	 * Sizes the ListView to fit at most the newest ITEMCOUNT rows, building each with getView and
	 * measuring it unconstrained. Example: four rows of 60 px with a 2 px divider give 240 + 2 * 3
	 * = 246 px.
	 */
	private void redrawListViewHeight()
	{		
		int totalHeight = 0;
		int start = 0;
		int lineCount = 0;
		if(listMessage.size() > 0)
		{
			mCreateAnimator = false;
			for(int i=listMessage.size()-1; i>=start && lineCount<ITEMCOUNT; --i, ++lineCount)
			{
				View listItem = getView(i, null, mListView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			mCreateAnimator = true;
			
			ViewGroup.LayoutParams params = mListView.getLayoutParams();
			params.height = totalHeight + mListView.getDividerHeight() * (lineCount - 1);
			mListView.setLayoutParams(params);	
		}
	}
	
	/**
	 * Cancels every running fade; views keep whatever alpha they had reached.
	 */
	private void stopAnimator()
	{
		for(AnimatorSet anSet : mAnimatorSetList)
		{
			anSet.cancel();
		}
		
		mAnimatorSetList.clear();
	}	
	
	/**
	 * Makes every visible row fully opaque again, used after fades are cancelled for a touch
	 * scroll.
	 */
	private void resetAlpha()
	{
		for(int i=0; i<mListView.getChildCount(); ++i)
		{
			View itemView = mListView.getChildAt(i);
			itemView.setAlpha(1f);
		}
	}	
	/**
	 * Resumes the fade for each visible row from its stored creation time, skipping rows past the
	 * end of the list.
	 */
	private void continueAllAnimator()
	{
		int startPos = mListView.getFirstVisiblePosition();

		for(int i=0; i<mListView.getChildCount(); ++i)
		{
			View view = mListView.getChildAt(i);
			if(view != null && (startPos+i)<listMessage.size())
			{
				continueAnimator(view, startPos+i, listMessage.get(startPos+i));
			}
		}
	}
	
	@Override
	public void notifyDataSetChanged()
	{
		SxbLog.v(TAG, "notifyDataSetChanged->scroll: "+mScrolling);
		// While scrolling, only the base refresh runs; trimming, resizing and scrolling to the end
		// wait for the next change after scrolling stops.
		if(mScrolling) 
		{
			super.notifyDataSetChanged();
		}
		else
		{
			clearFinishItem();	
			if(MySelfInfo.getInstance().isbLiveAnimator())
			{
				// Running fades are cancelled before the refresh, since getView starts new ones
				// for rebound rows.
				stopAnimator();
				mAnimatorSetList.clear();
			}
			
			super.notifyDataSetChanged();
			redrawListViewHeight();
			// Fades are resumed for all visible rows only once the list has reached its cap.
			if(MySelfInfo.getInstance().isbLiveAnimator() && listMessage.size() >= MAXITEMCOUNT)
			{
				continueAllAnimator();
			}
			
			//滚动到ListView最底部
			mListView.post(new Runnable() 
			{		
				@Override
				public void run() 
				{
					mListView.setSelection(mListView.getCount() - 1);			
				}
			});					
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// A touch scroll cancels fades and shows rows opaque; returning to idle restarts full
		// fades; a fling changes no state.
		switch (scrollState)
		{
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			mScrolling = false;
			if(MySelfInfo.getInstance().isbLiveAnimator())
			{
				playDisappearAnimator();
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if(MySelfInfo.getInstance().isbLiveAnimator())
			{
				stopAnimator();
				resetAlpha();
			}
			mScrolling = true;
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}


	/**
	 * 显示更多弹出框
	 */
	private void showMemberManagerDialog(final String lookid) {
		if (memberManagerDialog == null) {
			memberManagerDialog = new MemberManagerDialog(context, R.style.transparentFrameWindowStyle);
		}
		isSilence = false;
		List<String> idlist = new ArrayList<String>();
		idlist.add(lookid);
		TIMGroupManager.getInstance().getGroupMembersInfo(CurLiveInfo.getChatRoomId(), idlist, new TIMValueCallBack<List<TIMGroupMemberInfo>>(){
			@Override
			public void onError(int i, String s) {
				MyToastUtil.show(context, "该用户已退出直播间");
			}

			@Override
			public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
				if(timGroupMemberInfos != null && timGroupMemberInfos.size() > 0)
				{
					TIMGroupMemberInfo timGroupMemberInfo = timGroupMemberInfos.get(0);
					long silenceTime = timGroupMemberInfo.getSilenceSeconds()*1000L;
					long curTime = System.currentTimeMillis();
					if(silenceTime > curTime)
					{
						isSilence = true;
					}

					if(isSilence)
					{
						memberManagerDialog.setTvHostLast("解禁");
					}
					else
					{
						memberManagerDialog.setTvHostLast("禁言");
					}

					memberManagerDialog.showDialog();
				}
				else
				{
					MyToastUtil.show(context, "该用户已退出直播间");
				}
			}
		});
		memberManagerDialog.setCustomBtnClickListener(new MemberManagerDialog.customBtnClickListener() {
			@Override
			public void custonBtnClick(String type) {
				if("0".equals(type)){
					// Type "0" files a report naming the viewer as userId and the target as
					// accususerId, and shows the server's message; an empty response or a network
					// error shows nothing.
					OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/liveUser!doReport.action").addParams("userId", MySelfInfo.getInstance().getId()).addParams("accususerId", lookid).build().execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {

						}

						@Override
						public void onResponse(String response, int id) {
							if(!TextUtils.isEmpty(response)){
								ResBean resBean = FastJsonUtils.parseObject(response, ResBean.class);
								MyToastUtil.show(context, resBean.getMsg());
							}
						}
					});
				} else {
					// As in the host dialog, 0 lifts the mute and Integer.MAX_VALUE seconds sets
					// one, chosen by the isSilence value from the latest lookup.
					int silenceTime = 0;
					if(!isSilence)
					{
						silenceTime = Integer.MAX_VALUE;
					}

					TIMGroupManager.getInstance().modifyGroupMemberInfoSetSilence(CurLiveInfo.getChatRoomId(), lookid, silenceTime, new TIMCallBack() {
						@Override
						public void onError(int i, String s) {
							MyToastUtil.show(context, "modifyGroupMemberInfoSetSilence failed: " + i + " desc" + s);
						}

						@Override
						public void onSuccess() {
							if(isSilence)
							{
								MyToastUtil.show(context, "对" + lookid + "解禁成功");
							}
							else
							{
								MyToastUtil.show(context, "对" + lookid + "禁言成功");
							}
						}
					});
				}
            }
		});
	}	
}
