/*
 * Adapts a RegionBean to a two-level list in which each RegionEntity is a group and its countries
 * list supplies the children, in list order. Group rows and the header pinned by
 * PinnedHeaderExpandableListView are both filled by configureHeader, so they always show the
 * group's index text the same way. Child rows show the Chinese name and the code with a plus sign
 * in front.
 */
package com.bm.hellozhibo.levin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bm.hellozhibo.R;

/**
 * 地区选择列表：分组是首字母，子项是该字母下的国家/地区(名称和 +区号)，顺序与 RegionBean 相同。
 * 同时为 PinnedHeaderExpandableListView 填充悬停的分组标题。bean 为空时列表为空。
 */
public class PinnedHeaderExpandableAdapter extends BaseExpandableListAdapter
        implements PinnedHeaderExpandableListView.HeaderAdapter {
    private RegionBean mData;
    private LayoutInflater mInflater;

    /**
     * @param listView 显示本 adapter 的列表(悬停标题由列表回调 configureHeader 填充)
     */
    public PinnedHeaderExpandableAdapter(RegionBean data, Context context, PinnedHeaderExpandableListView listView) {
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null bean or a null region list counts as zero groups, so the list shows nothing. The
        // other getters assume groupPosition is below this count.
        return mData != null && mData.getRegion() != null ? mData.getRegion().size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose countries list is null reports no children, so the list never asks
        // getChild for one of its rows.
        return getGroup(groupPosition).getCountries() != null ? getGroup(groupPosition).getCountries().size() : 0;
    }

    @Override
    public RegionBean.RegionEntity getGroup(int groupPosition) {
        return mData.getRegion().get(groupPosition);
    }

    @Override
    public RegionBean.CountriesEntity getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getCountries().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs are unique only within their group, because the first child of every group
        // gets ID 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with the parent for layout params but not attached, so the list
            // can add it itself. Recycled views skip this step and are refilled below.
            convertView = mInflater.inflate(R.layout.item_regiongroup, parent, false);
        }
        // Reuses configureHeader, so the group row and the pinned header show the same text.
        configureHeader(convertView, groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_regionchild, parent, false);
        }
        // Example: a country with code 86 shows "+86", since codes are stored without the plus.
        RegionBean.CountriesEntity country = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_region_name)).setText(country.getNameCn());
        ((TextView) convertView.findViewById(R.id.tv_region_code)).setText("+" + country.getCode());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void configureHeader(View header, int groupPosition) {
        ((TextView) header.findViewById(R.id.tv_region_group)).setText(getGroup(groupPosition).getIndex());
    }
}
