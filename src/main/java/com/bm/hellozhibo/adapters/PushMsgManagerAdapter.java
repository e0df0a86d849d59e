/*
 * Lists followed users, each row with an avatar, a level image, a nickname and a switch for push
 * messages. Tapping the switch posts the inverse of the entry's current push flag to the server.
 * The entry's flag changes only when the reply's status is "0", after which notifyDataSetChanged
 * redraws the rows. The list is shared with the caller and is changed in place by that reply, and
 * the toast goes through the owning activity.
 */
package com.bm.hellozhibo.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.CommonBean;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.PushMsgManagerActivity;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bm.hellozhibo.views.customviews.CustomSwitch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PushMsgManagerAdapter extends BaseAdapter {
    private PushMsgManagerActivity mContext;
    /**
     * Read by getView and written by the network callback, which sets a new ispush value on an
     * entry.
     */
    private List<PushMsgManagerBean.FollowInfoEntity.PageDataEntity> mData;

    public PushMsgManagerAdapter(PushMsgManagerActivity context, List<PushMsgManagerBean.FollowInfoEntity.PageDataEntity> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The ViewHolder constructor binds its annotated fields to this row's views, so no
            // findViewById calls are needed here.
            convertView = View.inflate(mContext, R.layout.item_pushmsgmanager, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PushMsgManagerBean.FollowInfoEntity.PageDataEntity entity = mData.get(position);

        // Only the exact string "true" counts as push enabled, so null or any other value shows
        // the switch as off.
        holder.mBtnSwitch.setChecked("true".equals(entity.getIspush()), false);
        holder.mTvNickName.setText(entity.getNickname());
        Glide.with(mContext).load(entity.getHeadimgsrc()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.cover_background).placeholder(R.mipmap.cover_background).into(holder.imgCover);
        Glide.with(mContext).load(entity.getLevelImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.cover_background).placeholder(R.mipmap.cover_background).into(holder.imgLevel);

        // A new listener is attached on every bind, replacing the one on a recycled switch, so the
        // click acts on the position currently shown.
        holder.mBtnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only starts the request. The entry's flag is changed later, in the
                // server callback.
                reuqestToSetFllowUserStatue(position);
            }
        });

        return convertView;
    }

    /**
     * Reads the entry at the given position, sends the toggled push state for its from/to user
     * ids, and on success stores that toggled value back into the same position.
     */
    private void reuqestToSetFllowUserStatue(final int position) {
        // 获取数据
        PushMsgManagerBean.FollowInfoEntity.PageDataEntity entity = mData.get(position);

        if (entity != null) {
            // 准备网络请求
            Map<String, String> map = new HashMap<>();

            map.put("fromUserId", entity.getFromuserid());
            map.put("toUserId", entity.getTouserid());
            // The current state is captured as final so the callback can write back the same value
            // that was sent. "true" sends "false", and anything else sends "true".
            final boolean currentStatu = "true".equals(entity.getIspush());
            map.put("isPush", currentStatu ? "false" : "true");

            // Runs asynchronously. onError only logs, so on failure the entry and the switch keep
            // their earlier state.
            OkHttpUtils.post()
                    .url("https://203.0.113.71:8089/liveInterface/live/pushMsgSet!setFollPushMsgState.action")
                    .params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(getClass().getName(), "-------------后台服务停止或者手机网络无连接-----------");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The reply message is shown as a toast whatever the status. Only status "0"
                    // counts as success below.
                    CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                    mContext.showToast(bean.getMsg());
                    if ("0".equals(bean.getStatus())) {
                        // Stores the value that was sent, then notifyDataSetChanged rebinds the
                        // visible rows so the switch reflects it.
                        mData.get(position).setIspush(currentStatu ? "false" : "true");
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    static class ViewHolder {
        @Bind(R.id.img_cover)
        CircleImageView imgCover;
        @Bind(R.id.img_level)
        ImageView imgLevel;
        @Bind(R.id.m_tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.m_btn_switch)
        CustomSwitch mBtnSwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
