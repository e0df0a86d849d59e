/*
 * Builds the inviter info dialog from its layout and exposes each view as a public field. The
 * caller fills in the texts and images and attaches click listeners after construction. Every
 * lookup runs once in the constructor, so the fields are ready as soon as the object exists.
 */
package com.bm.hellozhibo.levin;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hellozhibo.R;

/**
 * 邀请人信息框：头像、昵称、等级、ID、地区、认证信息，以及"关注"、"确定"和关闭按钮。
 * 内容和点击事件由调用者设置；关注按钮初始文字为"关注"。
 */
public class InvitorInfoDialog extends Dialog {
    public TextView tvInviteName, tvInviteId, tvInviteAddress, tvAuthInfo;
    public TextView tvInviteGuanZhu, tvInviteQueDing, tvInviteClose;
    public ImageView imgInviteCover, imgLevel;

    public InvitorInfoDialog(Activity context, int theme) {
        super(context, theme);
        // The content view must be set before the findViewById calls below, because they search
        // this inflated layout.
        setContentView(R.layout.dialog_invitorinfo);
        imgInviteCover = (ImageView) findViewById(R.id.img_invite_cover);
        imgLevel = (ImageView) findViewById(R.id.img_invite_level);
        tvInviteName = (TextView) findViewById(R.id.tv_invite_name);
        tvInviteId = (TextView) findViewById(R.id.tv_invite_id);
        tvInviteAddress = (TextView) findViewById(R.id.tv_invite_address);
        tvAuthInfo = (TextView) findViewById(R.id.tv_invite_auth_info);
        tvInviteGuanZhu = (TextView) findViewById(R.id.tv_invite_guanzhu);
        tvInviteQueDing = (TextView) findViewById(R.id.tv_invite_queding);
        tvInviteClose = (TextView) findViewById(R.id.tv_invite_close);
    }
}
