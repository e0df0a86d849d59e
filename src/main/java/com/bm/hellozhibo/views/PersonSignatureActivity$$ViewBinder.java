/*
 * Connects PersonSignatureActivity's annotated fields to the views of the content layout, and
 * routes clicks on the back icon and the right-hand title text to its onClick. bind runs when
 * ButterKnife.bind(this) is called after setContentView, and unbind clears every bound field.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class PersonSignatureActivity$$ViewBinder<T extends PersonSignatureActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field and method if the layout has no
        // view with this id, so every id bound here must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = (ImageView) finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
        // The debouncing listener drops clicks that follow too quickly on an earlier one, then
        // hands the view to target.onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
        target.mTvTitleRight = (TextView) finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.m_tv_rest0, "field 'mTvRest0'");
        target.mTvRest0 = (TextView) finder.castView(view, R.id.m_tv_rest0, "field 'mTvRest0'");
        view = (View) finder.findRequiredView(source, R.id.m_tv_rest1, "field 'mTvRest1'");
        target.mTvRest1 = (TextView) finder.castView(view, R.id.m_tv_rest1, "field 'mTvRest1'");
        view = (View) finder.findRequiredView(source, R.id.m_et_signature, "field 'mEtSignature'");
        target.mEtSignature = (EditText) finder.castView(view, R.id.m_et_signature, "field 'mEtSignature'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views, so they must not be
        // used after unbinding.
        target.mImgBack = null;
        target.mTvTitle = null;
        target.mTvTitleRight = null;
        target.mTvRest0 = null;
        target.mTvRest1 = null;
        target.mEtSignature = null;
    }
}
