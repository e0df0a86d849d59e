/*
 * Wires the sixteen views of the member info dialog's layout into the dialog's fields, and later
 * clears them. bind looks up each id under the source view, casts the view to the field's declared
 * type and stores it on the target. unbind sets the same sixteen fields back to null. ButterKnife
 * runs bind when the dialog calls ButterKnife.bind with its inflated root, so every field is set
 * before the rest of the dialog's setup reads it.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The generic bound lets this binder serve ShowMemberInfoDialog and any subclass, since it only
 * writes fields those types inherit.
 */
public class ShowMemberInfoDialog$$ViewBinder<T extends ShowMemberInfoDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the inflated root view passed to ButterKnife.bind, and finder searches under it;
     * the quoted strings only name the field in the error raised when a view is absent or of the
     * wrong type.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so a layout missing any of these ids
        // stops binding at that point and leaves the later fields unset.
        view = finder.findRequiredView(source, R.id.tv_showmenver_inform, "field 'tvShowmenverInform'");
        target.tvShowmenverInform = (TextView) finder.castView(view, R.id.tv_showmenver_inform, "field 'tvShowmenverInform'");
        view = finder.findRequiredView(source, R.id.tv_showmenver_cancle, "field 'tvShowmenverCancle'");
        target.tvShowmenverCancle = (TextView) finder.castView(view, R.id.tv_showmenver_cancle, "field 'tvShowmenverCancle'");
        // The avatar and the level badge are cast to SimpleDraweeView rather than TextView, so
        // their ids must point at Fresco drawee views in the layout or castView fails.
        view = finder.findRequiredView(source, R.id.roundimg_showmember_avadar, "field 'roundimgShowmemberAvadar'");
        target.roundimgShowmemberAvadar = (SimpleDraweeView) finder.castView(view, R.id.roundimg_showmember_avadar, "field 'roundimgShowmemberAvadar'");
        view = finder.findRequiredView(source, R.id.tv_showmember_attention, "field 'tvShowmemberAttention'");
        target.tvShowmemberAttention = (TextView) finder.castView(view, R.id.tv_showmember_attention, "field 'tvShowmemberAttention'");
        view = finder.findRequiredView(source, R.id.tv_showmember_private, "field 'tvShowmemberPrivate'");
        target.tvShowmemberPrivate = (TextView) finder.castView(view, R.id.tv_showmember_private, "field 'tvShowmemberPrivate'");
        view = finder.findRequiredView(source, R.id.tv_showmenver_reply, "field 'tvShowmenverReply'");
        target.tvShowmenverReply = (TextView) finder.castView(view, R.id.tv_showmenver_reply, "field 'tvShowmenverReply'");
        view = finder.findRequiredView(source, R.id.img_hostmanagermember_level, "field 'imgHostmanagermemberLevel'");
        target.imgHostmanagermemberLevel = (SimpleDraweeView) finder.castView(view, R.id.img_hostmanagermember_level, "field 'imgHostmanagermemberLevel'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_name, "field 'tvHostmanagerName'");
        target.tvHostmanagerName = (TextView) finder.castView(view, R.id.tv_hostmanager_name, "field 'tvHostmanagerName'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_userid, "field 'tvHostmanagerUserid'");
        target.tvHostmanagerUserid = (TextView) finder.castView(view, R.id.tv_hostmanager_userid, "field 'tvHostmanagerUserid'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_location, "field 'tvHostmanagerLocation'");
        target.tvHostmanagerLocation = (TextView) finder.castView(view, R.id.tv_hostmanager_location, "field 'tvHostmanagerLocation'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_sign, "field 'tvHostmanagerSign'");
        target.tvHostmanagerSign = (TextView) finder.castView(view, R.id.tv_hostmanager_sign, "field 'tvHostmanagerSign'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_earnings, "field 'tvHostmanagerEarnings'");
        target.tvHostmanagerEarnings = (TextView) finder.castView(view, R.id.tv_hostmanager_earnings, "field 'tvHostmanagerEarnings'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_fans, "field 'tvHostmanagerFans'");
        target.tvHostmanagerFans = (TextView) finder.castView(view, R.id.tv_hostmanager_fans, "field 'tvHostmanagerFans'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_gives, "field 'tvHostmanagerGives'");
        target.tvHostmanagerGives = (TextView) finder.castView(view, R.id.tv_hostmanager_gives, "field 'tvHostmanagerGives'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_hmoney, "field 'tvHostmanagerHmoney'");
        target.tvHostmanagerHmoney = (TextView) finder.castView(view, R.id.tv_hostmanager_hmoney, "field 'tvHostmanagerHmoney'");
        view = finder.findRequiredView(source, R.id.tv_hostmanager_renzhenginfo, "field 'tvHostmanagerRenzhenginfo'");
        target.tvHostmanagerRenzhenginfo = (TextView) finder.castView(view, R.id.tv_hostmanager_renzhenginfo, "field 'tvHostmanagerRenzhenginfo'");
    }

    /**
     * Nulling every bound field drops the dialog's references to the view tree; any code that
     * touches these fields after unbind gets a NullPointerException.
     */
    public void unbind(T target) {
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
        target.tvHostmanagerSign = null;
        target.tvHostmanagerEarnings = null;
        target.tvHostmanagerFans = null;
        target.tvHostmanagerGives = null;
        target.tvHostmanagerHmoney = null;
        target.tvHostmanagerRenzhenginfo = null;
    }
}
