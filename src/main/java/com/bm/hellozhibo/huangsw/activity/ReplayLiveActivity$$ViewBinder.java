/*
 * Extends the player binder so that one bind call fills both the inherited player views and the
 * replay screen's address label, member-count label and member list.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class ReplayLiveActivity$$ViewBinder<T extends ReplayLiveActivity> extends LivePlayerActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds first, so the replay layout must also contain every player view id.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_replay_address, "field 'tvReplayAddress'");
        target.tvReplayAddress = finder.castView(view, R.id.tv_replay_address, "field 'tvReplayAddress'");
        view = finder.findRequiredView(source, R.id.tv_replay_members, "field 'tvReplayMembers'");
        target.tvReplayMembers = finder.castView(view, R.id.tv_replay_members, "field 'tvReplayMembers'");
        view = finder.findRequiredView(source, R.id.listview_replay_members, "field 'listviewReplayMembers'");
        target.listviewReplayMembers = finder.castView(view, R.id.listview_replay_members, "field 'listviewReplayMembers'");
    }

    @Override
    public void unbind(T target) {
        // Clears the inherited fields before this screen's own three.
        super.unbind(target);
        target.tvReplayAddress = null;
        target.tvReplayMembers = null;
        target.listviewReplayMembers = null;
    }
}
