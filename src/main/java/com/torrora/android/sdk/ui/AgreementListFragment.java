/*
 * Builds the agreement list: the adapter shows the rows, row taps go to ItemCheckListener, and the
 * decline and accept buttons get their listeners. selectedCount is the tally that
 * AcceptClickListener compares with the size of SdkConfig.serverInfoList, and the static accessors
 * let other code read and change it. Each call to onCreateView makes a new adapter and recounts
 * the tally.
 */
package com.torrora.android.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.view.AgreementAdapter;

import java.util.HashMap;

/**
 * Agreement list shown before login: every row must be checked before "yes" goes on; "no"
 * closes the login screens.
 */
public class AgreementListFragment extends BaseTrashFragment {
    public String logTag = "AgreementListFragment";
    public AgreementAdapter adapter;
    /**
     * Other classes change this only through setSelectedCount. Inside this class it is only reset
     * and recounted in onCreateView.
     */
    public int selectedCount;

    public static AgreementAdapter getAdapter(AgreementListFragment fragment) {
        return fragment.adapter;
    }

    public static int getSelectedCount(AgreementListFragment fragment) {
        return fragment.selectedCount;
    }

    public static void setSelectedCount(AgreementListFragment fragment, int count) {
        fragment.selectedCount = count;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.AnnouncementLayouts.agreementList, container, false);
        adapter = new AgreementAdapter(this);
        ListView listView = view.findViewById(ResourceIds.AnnouncementViewIds.agreementListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemCheckListener(this));
        view.findViewById(ResourceIds.AnnouncementViewIds.agreementNoButton).setOnClickListener(new DeclineClickListener(this));
        view.findViewById(ResourceIds.AnnouncementViewIds.agreementYesButton).setOnClickListener(new AcceptClickListener(this));
        // The count starts from the rows already checked in the list.
        selectedCount = 0;
        // Only a value equal to Boolean.TRUE counts, so a missing key or any other value does not.
        // Example: rows holding true, false and nothing give a count of 1.
        for (HashMap<String, Object> row : SdkConfig.serverInfoList) {
            if (Boolean.TRUE.equals(row.get("boolean"))) {
                selectedCount++;
            }
        }
        return view;
    }
}
