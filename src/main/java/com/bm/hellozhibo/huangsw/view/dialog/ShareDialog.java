/*
 * Shows a share sheet with five share targets and a cancel row, and reports each click to a
 * listener as an int from 0 to 5. initView inflates the layout into the view field. The
 * constructor then calls init, which binds that view and makes this the click handler for all six
 * rows. onClick converts the clicked row to its code, hands the code to the listener and closes
 * the dialog.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class ShareDialog extends BaseDialog implements android.view.View.OnClickListener {


    @Bind(R.id.rl_share_wechatfriend)
    RelativeLayout rlShareWechatfriend;
    @Bind(R.id.rl_share_wechatqzone)
    RelativeLayout rlShareWechatqzone;
    @Bind(R.id.rl_share_microblog)
    RelativeLayout rlShareMicroblog;
    @Bind(R.id.rl_share_facebook)
    RelativeLayout rlShareFacebook;
    @Bind(R.id.rl_share_line)
    RelativeLayout rlShareLine;
    @Bind(R.id.ll_dialog_cancle)
    LinearLayout llDialogCancle;
    private View view;
    /**
     * Public, so callers can assign it directly as well as through setBtnListener.
     */
    public btnClickListener listener;
    /**
     * Click code in the range 0–5: 0 through 4 are the share rows in layout order, and 5 is
     * cancel.
     */
    private int type;

    public ShareDialog(Context context, int theme) {
        super(context, theme);

        init();
    }

    @Override
    protected View initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_share_layout, null);
        return view;
    }

    private void init() {
        // Needs view to be non-null, which holds only if initView has run before the constructor
        // calls init.
        ButterKnife.bind(this, view);
        rlShareWechatfriend.setOnClickListener(this);
        rlShareWechatqzone.setOnClickListener(this);
        rlShareMicroblog.setOnClickListener(this);
        rlShareFacebook.setOnClickListener(this);
        rlShareLine.setOnClickListener(this);
        // Unlike the other dialogs here, cancel goes through onClick, so the listener also learns
        // of a cancel as code 5.
        llDialogCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_share_wechatfriend:
                type=0;
                break;
            case R.id.rl_share_wechatqzone:
                type=1;
                break;
            case R.id.rl_share_microblog:
                type=2;
                break;
            case R.id.rl_share_facebook:
                type=3;
                break;
            case R.id.rl_share_line:
                type=4;
                break;
            case R.id.ll_dialog_cancle:
                type=5;
                break;
        }
        // With no listener set, no click dismisses the dialog, and that includes cancel.
        if (listener!=null){
            listener.addBtnClickListener(type);
            dismissDialog();
        }
    }
    public interface btnClickListener{
        public void addBtnClickListener(int type);
    }
    public void setBtnListener(btnClickListener listener){
        this.listener=listener;
    }
}
