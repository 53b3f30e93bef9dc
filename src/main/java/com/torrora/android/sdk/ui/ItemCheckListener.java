/*
 * Toggles an agreement row's checkbox when the row is tapped and stores the new state in
 * SdkConfig.serverInfoList under the "boolean" key. It then refreshes the fragment's adapter and
 * moves the fragment's selected count up or down by one.
 */
package com.torrora.android.sdk.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.view.AgreementAdapter;

public class ItemCheckListener implements AdapterView.OnItemClickListener {
    public final AgreementListFragment fragment;

    public ItemCheckListener(AgreementListFragment agreementListFragment) {
        this.fragment = agreementListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each row view must carry an AgreementAdapter.ViewHolder as its tag. The toggle comes
        // before any read, so isChecked already reflects this tap.
        AgreementAdapter.ViewHolder viewHolder = (AgreementAdapter.ViewHolder) view.getTag();
        viewHolder.checkBox.toggle();
        // The list position is used as the index into SdkConfig.serverInfoList, so both must
        // share the same order.
        SdkConfig.serverInfoList.get(position).put("boolean", viewHolder.checkBox.isChecked());
        AgreementListFragment.getAdapter(this.fragment).notifyDataSetChanged();
        // Each tap moves the count once: checking a row at count 2 gives 3, and unchecking it
        // again gives 2.
        if (viewHolder.checkBox.isChecked()) {
            AgreementListFragment.setSelectedCount(this.fragment, AgreementListFragment.getSelectedCount(this.fragment) + 1);
        } else {
            AgreementListFragment.setSelectedCount(this.fragment, AgreementListFragment.getSelectedCount(this.fragment) - 1);
        }
        Log.d(this.fragment.logTag, "click isChecked=" + AgreementListFragment.getSelectedCount(this.fragment));
    }

}
