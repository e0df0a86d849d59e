/*
 * Shows a MyFriendFragment and a NoAttentionFragment as two tabs in a full-screen, cancelable
 * dialog fragment. The tab fragments live in this dialog's child fragment manager inside
 * fl_message_container. fgs, tabs and views are parallel by index, and currentIndex tracks the
 * shown tab. Setup runs in onActivityCreated, once onCreateView has inflated the view, and tapping
 * the top strip dismisses the dialog.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.fragment.MyFriendFragment;
import com.bm.hellozhibo.huangsw.fragment.NoAttentionFragment;

public class LiveMessageTabsDialogFragment extends DialogFragment implements View.OnClickListener {
    private View view;
    private TextView tvMessageMyfriend, tvMessageNoattention;
    private TextView tvMessageIgnore;
    private FrameLayout flMessageContainer;
    private LinearLayout llMessageParent;
    private LinearLayout llMessageTop;
    private View viewMyfriendLine, tvMessageNoattentionLine;
    private MyFriendFragment myFriendFragment;
    private NoAttentionFragment noAttentionFragment;
    private Fragment[] fgs;
    private TextView[] tabs;
    private View[] views;
    /**
     * Both start at 0, matching the first tab shown in initFragment; index is the tapped tab and
     * currentIndex the shown one.
     */
    private int index, currentIndex;
    private FragmentManager manager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.customFullScreenStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_livemessage_tabs_layout, null);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only stored; the tab transactions below use getChildFragmentManager instead.
        manager = getActivity().getSupportFragmentManager();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initId needs view from onCreateView, which has run by this point.
        initId();
    }

    private void initId() {
        setCancelable(true);
        tvMessageMyfriend = (TextView) view.findViewById(R.id.tv_message_myfriend);
        tvMessageNoattention = (TextView) view.findViewById(R.id.tv_message_noattention);
        tvMessageIgnore = (TextView) view.findViewById(R.id.tv_message_ignore);
        tvMessageMyfriend = (TextView) view.findViewById(R.id.tv_message_myfriend);
        flMessageContainer = (FrameLayout) view.findViewById(R.id.fl_message_container);
        llMessageParent = (LinearLayout) view.findViewById(R.id.ll_message_parent);
        llMessageTop = (LinearLayout) view.findViewById(R.id.ll_livemessage_top);
        viewMyfriendLine = view.findViewById(R.id.view_myfriend_line);
        tvMessageNoattentionLine = view.findViewById(R.id.tv_message_noattention_line);
        initFragment();
        tvMessageMyfriend.setOnClickListener(this);
        tvMessageNoattention.setOnClickListener(this);
        // A tap on the top strip closes the dialog, as does back, since setCancelable(true) is set
        // above.
        llMessageTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initFragment() {
        noAttentionFragment = new NoAttentionFragment();
        myFriendFragment = new MyFriendFragment();
        // 添加到数组
        fgs = new Fragment[]{myFriendFragment, noAttentionFragment};
        // Index 0 is the friend tab and index 1 the other; onClick depends on this order in all
        // three arrays.
        tabs = new TextView[]{tvMessageMyfriend, tvMessageNoattention};
        views = new View[]{viewMyfriendLine, tvMessageNoattentionLine};
        // 添加显示第一个fragment
        tabs[0].setSelected(true);
        views[0].setSelected(true);
        // Only the first fragment is added now. The second is added on its first selection.
        // Fragments restored after a rotation are removed first, so the tabs start afresh.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (Fragment f : getChildFragmentManager().getFragments()) {
            ft.remove(f);
        }
        // commitAllowingStateLoss lets this run even if state was already saved; such a change is
        // not restored afterwards.
        ft.add(R.id.fl_message_container, myFriendFragment)
                .show(myFriendFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Only these two labels get this listener, so index takes one of these two values.
        switch (v.getId()) {
            case R.id.tv_message_myfriend:
                index = 0;
                break;
            case R.id.tv_message_noattention:
                index = 1;
                break;
        }
        // Tapping the shown tab does nothing. Example: from 0, tapping the second tab sets index
        // 1, adds fgs[1] on its first use, shows it, hides fgs[0], flips the selected states and
        // stores 1. Tapping the first tab later only shows and hides.
        if (currentIndex != index) {
            // The child manager ties the tab fragments to this dialog rather than to the activity.
            FragmentTransaction ftc = getChildFragmentManager().beginTransaction();
            if (!fgs[index].isAdded()) {
                ftc.add(R.id.fl_message_container, fgs[index]);
            }
            ftc.show(fgs[index]).hide(fgs[currentIndex]).commitAllowingStateLoss();
            tabs[index].setSelected(true);
            views[index].setSelected(true);
            tabs[currentIndex].setSelected(false);
            views[currentIndex].setSelected(false);
            currentIndex = index;
        }
    }
}
