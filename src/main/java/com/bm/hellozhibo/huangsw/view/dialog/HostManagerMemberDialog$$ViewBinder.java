/*
 * Fills the sixteen widget fields of a HostManagerMemberDialog from a view hierarchy and later
 * clears them. bind walks the ids one by one: the finder looks up each id in source, fails with
 * the quoted field name if it is absent, and casts the result to the field's type. That type is
 * SimpleDraweeView for the avatar and the level image, and TextView for the rest. unbind nulls the
 * same sixteen fields, so any read of them after unbind meets null.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HostManagerMemberDialog$$ViewBinder<T extends HostManagerMemberDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The four action labels come first, then the images, then the profile texts. The order
        // does not change the result, but a missing id stops the binding at that point and leaves
        // every later field unset.
        view = finder.findRequiredView(source, R.id.tv_showmenver_inform, "field 'tvShowmenverInform'");
        target.tvShowmenverInform = finder.castView(view, R.id.tv_showmenver_inform, "field 'tvShowmenverInform'");
        view = finder.findRequiredView(source, R.id.tv_showmenver_cancle, "field 'tvShowmenverCancle'");
        target.tvShowmenverCancle = finder.castView(view, R.id.tv_showmenver_cancle, "field 'tvShowmenverCancle'");
        // Bound as a SimpleDraweeView, so the layout element with this id must be that class or a
        // subclass, or castView fails; the same holds for the level image below.
        view = finder.findRequiredView(source, R.id.roundimg_showmember_avadar, "field 'roundimgShowmemberAvadar'");
        target.roundimgShowmemberAvadar = finder.castView(view, R.id.roundimg_showmember_avadar, "field 'roundimgShowmemberAvadar'");
        view = finder.findRequiredView(source, R.id.tv_showmember_attention, "field 'tvShowmemberAttention'");
        target.tvShowmemberAttention = finder.castView(view, R.id.tv_showmember_attention, "field 'tvShowmemberAttention'");
        view = finder.findRequiredView(source, R.id.tv_showmember_private, "field 'tvShowmemberPrivate'");
        target.tvShowmemberPrivate = finder.castView(view, R.id.tv_showmember_private, "field 'tvShowmemberPrivate'");
        view = finder.findRequiredView(source, R.id.tv_showmenver_reply, "field 'tvShowmenverReply'");
        target.tvShowmenverReply = finder.castView(view, R.id.tv_showmenver_reply, "field 'tvShowmenverReply'");
        view = finder.findRequiredView(source, R.id.img_hostmanagermember_level, "field 'imgHostmanagermemberLevel'");
        target.imgHostmanagermemberLevel = finder.castView(view, R.id.img_hostmanagermember_level, "field 'imgHostmanagermemberLevel'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_name, "field 'tvHostmanagerName'");
        target.tvHostmanagerName = finder.castView(view, R.id.tv_hostmanager_name, "field 'tvHostmanagerName'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_userid, "field 'tvHostmanagerUserid'");
        target.tvHostmanagerUserid = finder.castView(view, R.id.tv_hostmanager_userid, "field 'tvHostmanagerUserid'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_location, "field 'tvHostmanagerLocation'");
        target.tvHostmanagerLocation = finder.castView(view, R.id.tv_hostmanager_location, "field 'tvHostmanagerLocation'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_renzhenginfo, "field 'tvHostmanagerRenzhenginfo'");
        target.tvHostmanagerRenzhenginfo = finder.castView(view, R.id.tv_hostmanager_renzhenginfo, "field 'tvHostmanagerRenzhenginfo'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_sign, "field 'tvHostmanagerSign'");
        target.tvHostmanagerSign = finder.castView(view, R.id.tv_hostmanager_sign, "field 'tvHostmanagerSign'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_earnings, "field 'tvHostmanagerEarnings'");
        target.tvHostmanagerEarnings = finder.castView(view, R.id.tv_hostmanager_earnings, "field 'tvHostmanagerEarnings'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_fans, "field 'tvHostmanagerFans'");
        target.tvHostmanagerFans = finder.castView(view, R.id.tv_hostmanager_fans, "field 'tvHostmanagerFans'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_gives, "field 'tvHostmanagerGives'");
        target.tvHostmanagerGives = finder.castView(view, R.id.tv_hostmanager_gives, "field 'tvHostmanagerGives'");
        // This is the last binding, so once bind returns, every listed field on the target is
        // non-null, because findRequiredView never hands back a missing view.
        view = finder.findRequiredView(source, R.id.tv_hostmanager_hmoney, "field 'tvHostmanagerHmoney'");
        target.tvHostmanagerHmoney = finder.castView(view, R.id.tv_hostmanager_hmoney, "field 'tvHostmanagerHmoney'");
    }

    @Override
    public void unbind(T target) {
        // After this call the target must stop using its widget fields, since any later read of
        // one of them finds null.
        target.tvShowmenverInform = null;
        target.tvShowmenverCancle = null;
        target.roundimgShowmemberAvadar = null;
        target.tvShowmemberAttention = null;
        target.tvShowmemberPrivate = null;
        target.tvShowmenverReply = null;
        target.imgHostmanagermemberLevel = null;
        target.tvHostmanagerName = null;
        target.tvHostmanagerUserid = null;
        target.tvHostmanagerLocation = null;
        target.tvHostmanagerRenzhenginfo = null;
        target.tvHostmanagerSign = null;
        target.tvHostmanagerEarnings = null;
        target.tvHostmanagerFans = null;
        target.tvHostmanagerGives = null;
        target.tvHostmanagerHmoney = null;
    }
}
