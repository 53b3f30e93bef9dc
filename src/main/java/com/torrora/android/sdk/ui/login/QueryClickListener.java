/*
 * On click, passes the current text of the fragment's password field to the login callback's
 * onQuery, including empty text.
 */
package com.torrora.android.sdk.ui.login;

import android.view.View;

public class QueryClickListener implements View.OnClickListener {

    public final LoginFragment owner;

    public QueryClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        final String query = LoginFragment.getPasswordField(owner).getText().toString();
        LoginFragment.getLoginCallback(owner).onQuery(query);
    }
}
