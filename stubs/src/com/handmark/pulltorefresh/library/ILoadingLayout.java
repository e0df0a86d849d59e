/*
 * Stand-in for com.handmark.pulltorefresh.library.ILoadingLayout (Android-PullToRefresh, Chris Banes),
 * which no registry serves. Only the label setters the app calls.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setTextTypeface(Typeface tf);
}
