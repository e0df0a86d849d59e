/*
 * Shows a member-info dialog with four clickable text actions and forwards the clicked action to a
 * listener as an int code. The constructor stores its arguments and then calls init. init inflates
 * and binds the layout, sizes the content to 90% of the screen width, and registers this as the
 * click handler. Each click maps the view id to INFORM_CODE, CANCLE_CODE, ATTENTION_CODE or
 * PRIVATE_CODE and passes it on. The attention action keeps the dialog open and toggles its label;
 * every other action closes the dialog.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.afinal.bean.MemberInfoBean;
import com.bm.hellozhibo.huangsw.view.RoundImageView;
import com.bm.hellozhibo.utils.CommonTools;

public class ReplayShowMemberInfoDialog extends Dialog implements View.OnClickListener{

    @Bind(R.id.tv_showmenver_inform)
    TextView tvShowmenverInform;
    @Bind(R.id.tv_showmenver_cancle)
    TextView tvShowmenverCancle;
    @Bind(R.id.roundimg_showmember_avadar)
    RoundImageView roundimgShowmemberAvadar;
    @Bind(R.id.tv_showmember_attention)
    TextView tvShowmemberAttention;
    @Bind(R.id.tv_showmember_private)
    TextView tvShowmemberPrivate;
    private MemberInfoBean memberInfoBean;
    private Context mContext;
    /**
     * Holds the last click code; it is overwritten by each click before being delivered.
     */
    private int type;
    public static int INFORM_CODE=1;
    public static int CANCLE_CODE=2;
    public static int ATTENTION_CODE=3;
    public static int PRIVATE_CODE=4;
    public static int REPLY_CODE=5;
    /**
     * Starts false no matter what text the layout first shows. The first attention click sets it
     * to true and shows the first of the two labels.
     */
    private boolean isAttention;
    private customClickListener listener;

    public ReplayShowMemberInfoDialog(Context con, int theme, MemberInfoBean memberInfoBean){
        super(con,theme);
        this.memberInfoBean=memberInfoBean;
        mContext=con;
        init();
    }

    private void init() {
        View view= LayoutInflater.from(mContext).inflate(R.layout.dialog__replay_showmenber_layout, null);
        ButterKnife.bind(this,view);
        // Casting mContext to Activity means the dialog must be built with an Activity context,
        // since any other Context throws ClassCastException here. Example: a 1080 px wide screen
        // gives (int)(1080 * 0.9) = 972 px.
        int width = (int) (CommonTools.getScreenWidth((Activity) mContext) * 0.9);
        LinearLayout.LayoutParams lytp=new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The explicit width param applies the 90% width, and the height wraps the content.
        this.setContentView(view,lytp);
        tvShowmenverInform.setOnClickListener(this);
        tvShowmenverCancle.setOnClickListener(this);
        tvShowmemberAttention.setOnClickListener(this);
        tvShowmemberPrivate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_showmenver_inform:
                type=INFORM_CODE;
                break;
            case R.id.tv_showmenver_cancle:
                type=CANCLE_CODE;
                break;
            case R.id.tv_showmember_attention:
                type=ATTENTION_CODE;
                break;
            case R.id.tv_showmember_private:
                type=PRIVATE_CODE;
                break;
        }
        // Without a listener, clicks change nothing: the dialog neither closes nor toggles the
        // attention label.
        if (listener!=null){
            listener.setCustomClickListener(type);
            // The listener has already been called at this point, so it sees the click before the
            // label and isAttention change.
            if(type!=ATTENTION_CODE){
                dismiss();
            }else{
                // Each attention click flips the state and shows the matching label. Two clicks
                // return to the starting state.
                isAttention=!isAttention;
                if(isAttention){
                    tvShowmemberAttention.setText("已关注");
                }else{
                    tvShowmemberAttention.setText("关注");
                }
            }
        }
    }
    public interface customClickListener{
        public void setCustomClickListener(int clickType);
    }

    public void setCustomClickListener( customClickListener listener){
        this.listener=listener;
    }
}
