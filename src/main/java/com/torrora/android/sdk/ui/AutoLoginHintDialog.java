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

import com.torrora.android.sdk.storage.SdkResources;

/**
 * Small hint dialog whose text is taken from the tag passed to show.
 */
public class AutoLoginHintDialog extends b.m.a.e_2 {

    public String hintText;

    @Override
    public void a(b.m.a.n fragmentManager, String message) {
        // The tag doubles as the message, stored before showing so a() can read it.
        this.hintText = message;
        super.a(fragmentManager, message);
    }

    public static AutoLoginHintDialog newInstance() {
        return new AutoLoginHintDialog();
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        h().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = (int) (280.0f * density);
        // Fixed 280x60 dp, e.g. 840x180 px at density 3.
        layoutParams.height = (int) (density * 60.0f);
        layoutParams.type = 2008;
        layoutParams.flags = 8;
        View inflate = h().getLayoutInflater().inflate(SdkResources.WebFragmentLayouts.autoLoginHintDialog, (ViewGroup) null);
        TextView hintTextView = (TextView) inflate.findViewById(SdkResources.WebViewIds.hintText);
        if (!TextUtils.isEmpty(this.hintText)) {
            hintTextView.setText(this.hintText);
        }
        Dialog dialog = sa();
        dialog.setContentView(inflate, layoutParams);
        dialog.getWindow().setBackgroundDrawable(A().getDrawable(SdkResources.drawable.hintBackground));

        return null;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        b(1,  ta());
    }
}
