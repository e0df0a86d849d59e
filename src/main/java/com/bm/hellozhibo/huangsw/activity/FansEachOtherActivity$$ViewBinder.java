/*
 * Finds the back icon, the confirm layout and the fan list by resource id and stores them in a
 * FansEachOtherActivity, throwing if any id is missing. unbind sets those three fields back to
 * null.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class FansEachOtherActivity$$ViewBinder<T extends FansEachOtherActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_fans_back, "field 'imgFansBack'");
        target.imgFansBack = finder.castView(view, R.id.img_fans_back, "field 'imgFansBack'");
        view = finder.findRequiredView(source, R.id.ll_fans_ok, "field 'llFansOk'");
        target.llFansOk = finder.castView(view, R.id.ll_fans_ok, "field 'llFansOk'");
        view = finder.findRequiredView(source, R.id.listview_fans, "field 'listviewFans'");
        target.listviewFans = finder.castView(view, R.id.listview_fans, "field 'listviewFans'");
    }

    /**
     * This clears exactly the three fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.imgFansBack = null;
        target.llFansOk = null;
        target.listviewFans = null;
    }
}
