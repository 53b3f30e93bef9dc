/*
 * Adapts the shared static list SdkConfig.serverInfoList to a ListView for AgreementListFragment.
 * Each row shows a checkbox and a name, and a tap on the name goes to an
 * AgreementNameClickListener built with the fragment and that row's id. Rows are read straight
 * from the list on every call, with no copy. Recycled views reuse the ViewHolder kept in the
 * view's tag.
 */
package com.torrora.android.sdk.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.ui.AgreementListFragment;
import com.torrora.android.sdk.ui.AgreementNameClickListener;

/**
 * 协议列表：每行是 SdkConfig.serverInfoList 的一项，勾选框反映其 "boolean"，名字打开协议详情。
 */
public class AgreementAdapter extends BaseAdapter {

    public final AgreementListFragment fragment;

    public AgreementAdapter(AgreementListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count follows the static list as it stands at each call; an empty list yields no
        // rows.
        return SdkConfig.serverInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return SdkConfig.serverInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.AnnouncementLayouts.agreementItem, parent, false);
            holder = new ViewHolder();
            holder.checkBox = convertView.findViewById(ResourceIds.AnnouncementViewIds.agreementCheckBox);
            holder.nameText = convertView.findViewById(ResourceIds.AnnouncementViewIds.agreementName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only a Boolean true under key boolean checks the box; a missing key, null, or a string
        // such as "true" leaves it unchecked. The state is set on every bind because a recycled
        // row would otherwise keep the previous row's check.
        holder.checkBox.setChecked(Boolean.TRUE.equals(SdkConfig.serverInfoList.get(position).get("boolean")));
        holder.nameText.setText(String.valueOf(SdkConfig.serverInfoList.get(position).get("name")));
        // A new listener is set on every bind, so a recycled name view never opens the previous
        // row's id. A missing id becomes the string null through String.valueOf.
        holder.nameText.setOnClickListener(new AgreementNameClickListener(fragment, String.valueOf(SdkConfig.serverInfoList.get(position).get("id"))));
        return convertView;
    }

    public static class ViewHolder {
        public CheckBox checkBox;
        public TextView nameText;
    }
}
