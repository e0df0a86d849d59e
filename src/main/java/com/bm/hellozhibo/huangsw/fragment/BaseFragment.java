/*
 * Abstract fragment base that routes lifecycle callbacks to three hooks: onCreate calls InitData,
 * onCreateView returns what InitView builds, and onActivityCreated calls InitId. Subclasses can
 * rely on data being prepared before the view exists, and on the view existing before InitId wires
 * its widgets.
 */
package com.bm.hellozhibo.huangsw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.InitData();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Container and saved state are not passed on, so InitView has to inflate without a
        // parent.
        return this.InitView(inflater);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InitId();
    }

    //初始化要显示的数据
    protected abstract void InitData();
    //初始化控件属性
    protected abstract void InitId();
    protected abstract View InitView(LayoutInflater inflater);




}
