/*
 * Shows eight placeholder FriendBean rows; tapping a row flips its attention state and redraws the
 * list. BaseFragment's hooks split the work: InitView inflates the layout, InitId binds views and
 * sets up the adapter, and InitData builds the rows.
 */
package com.bm.hellozhibo.huangsw.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.adapters.NoAttentionAdapter;
import com.bm.hellozhibo.huangsw.afinal.bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

public class NoAttentionFragment extends BaseFragment {

    @Bind(R.id.listview_noattention)
    ListView listviewNoattention;
    private View view;
    private List<FriendBean> list;

    private NoAttentionAdapter adapter;

    @Override
    protected View InitView(LayoutInflater inflater) {
        // A null parent means no layout params are taken from a container when inflating.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_attention, null);
        return view;
    }

    @Override
    protected void InitId() {
        ButterKnife.bind(this, view);

        // The adapter takes whatever list the field holds when InitId runs, so the rows appear
        // only if InitData has already filled the list.
        adapter = new NoAttentionAdapter(getActivity(), list);
        listviewNoattention.setAdapter(adapter);
        listviewNoattention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter and flipped in place, then
                // notifyDataSetChanged redraws the row with its new state.
                FriendBean bean = (FriendBean) parent.getAdapter().getItem(position);
                bean.setIsAttention(!bean.isAttention());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void InitData() {
        list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            list.add(new FriendBean());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view so it is not kept after the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }
}
