package com.torrora.android.sdk.ui.login;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.torrora.android.sdk.resource.ResourceIds;

/**
 * The login form's account and password fields; each getter returns "" when its field is not valid.
 */
public class LoginViewController {

    public final View rootView;
    public EditText emailField;
    public EditText passwordField;

    public LoginViewController(Activity activity, View rootView) {
        this.rootView = rootView;
    }

    public void init() {
        // init must run before getEmail or getPassword; until then both fields are null.
        emailField = (EditText) rootView.findViewById(ResourceIds.AnnouncementViewIds.emailField);
        passwordField = (EditText) rootView.findViewById(ResourceIds.AnnouncementViewIds.passwordField);
        // The account is capped at 32 characters and the password at 20; the factory filter runs
        // first on each.
        emailField.setFilters(new InputFilter[]{InputFilterFactory.createFilter(), new InputFilter.LengthFilter(32)});
        passwordField.setFilters(new InputFilter[]{InputFilterFactory.createFilter(), new InputFilter.LengthFilter(20)});
    }

    /**
     * The fields are read on submit, so nothing is attached while the form shows.
     */
    public void start() {
    }

    public void stop() {
    }

    public String getEmail() {
        String email = emailField.getText().toString();
        return InputValidator.isValid(email) ? email : "";
    }

    public String getPassword() {
        String password = passwordField.getText().toString();
        return InputValidator.isValidPassword(password) ? password : "";
    }
}
