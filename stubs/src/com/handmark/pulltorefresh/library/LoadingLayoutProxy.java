/*
 * Stand-in for com.handmark.pulltorefresh.library.LoadingLayoutProxy (Android-PullToRefresh), which no
 * registry serves: passes each label setter on to the chosen header/footer layouts.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class LoadingLayoutProxy implements ILoadingLayout {

    private final List<LoadingLayout> layouts = new ArrayList<>();

    void addLayout(LoadingLayout layout) {
        if (layout != null) layouts.add(layout);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout l : layouts) l.setLastUpdatedLabel(label);
    }

    @Override
    public void setPullLabel(CharSequence label) {
        for (LoadingLayout l : layouts) l.setPullLabel(label);
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        for (LoadingLayout l : layouts) l.setRefreshingLabel(label);
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout l : layouts) l.setReleaseLabel(label);
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        for (LoadingLayout l : layouts) l.setTextTypeface(tf);
    }
}
