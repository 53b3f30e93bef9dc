/*
 * Shows a small untitled dialog with one line of hint text, which travels as the fragment tag.
 * show stores the message in hintText and passes it as the tag, and onCreate reloads it from the
 * tag. onCreateView puts the text into the inflated layout and installs that layout straight into
 * the dialog window at 280 by 60 dp.
 */
package com.torrora.android.sdk.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torrora.android.sdk.storage.SdkResources;

public class AutoLoginHintDialog extends DialogFragment {

    public String hintText;

    @Override
    public void show(FragmentManager fragmentManager, String message) {
        // The tag doubles as the message, stored before showing so onCreateView() can read it.
        this.hintText = message;
        super.show(fragmentManager, message);
    }

    public static AutoLoginHintDialog newInstance() {
        return new AutoLoginHintDialog();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Sizes are dp scaled by density; at density 2 this gives 560 by 120 px.
        layoutParams.width = (int) (280.0f * density);
        layoutParams.height = (int) (density * 60.0f);
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        View view = getActivity().getLayoutInflater().inflate(SdkResources.WebFragmentLayouts.autoLoginHintDialog, null);
        TextView hintTextView = (TextView) view.findViewById(SdkResources.WebViewIds.hintText);
        // An empty hint keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(this.hintText)) {
            hintTextView.setText(this.hintText);
        }
        Dialog dialog = getDialog();
        dialog.setContentView(view, layoutParams);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(SdkResources.drawable.hintBackground));

        // The view is already set on the dialog above, so nothing is returned to the fragment.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog that the system recreates keeps its tag, not this field.
        this.hintText = getTag();
        setStyle(STYLE_NO_TITLE, getTheme());
    }
}
