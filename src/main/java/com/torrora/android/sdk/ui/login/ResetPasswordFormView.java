/*
 * Binds the views of a reset-password form, under a root view or anywhere in the activity. It
 * keeps submit enabled only while the account field, and two further fields when both exist, hold
 * enough text. The account watcher alone drives that state by reading the other two fields
 * directly, and a clear button empties the account field. A decor-view layout listener moves focus
 * to a holder view when the visible height grows. validateAccount checks the account with
 * InputValidator and then an uppercase rule, and reports failures by toast and an error
 * background.
 */
package com.torrora.android.sdk.ui.login;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.theme.ThemeResources;

/**
 * ResetPasswordFormView is a holder associated with a reset password view.
 * The instance of this class hold the views of reset password form page and its state.
 *
 * The reset password form composes following views
 *  - accountInput, clearButton, accountContainer, submitButton
 *
 * The class also validate there inputs.
 */

public class ResetPasswordFormView {
    /**
     * Set only by the two-argument constructor; bindViewsFromActivity does not use it, so it stays
     * null with the other constructor.
     */
    public View rootView = null;
    public Activity activity;
    //decorView
    public View decorView = null;

    //account component
    public LinearLayout accountContainer = null;
    public EditText accountInput = null;
    public ImageView clearButton = null;

    //target component
    public TextView focusTarget = null;

    //common component
    public TextView submitButton = null;
    public EditText confirmInput = null;
    public EditText passwordInput = null;
    /**
     * bindViews must run before bindListeners, which dereferences decorView, accountInput and
     * clearButton.
     */
    public ResetPasswordFormView (Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        bindViews();
        bindListeners();
    }

    /**
     * Returns the account only if validateAccount passes; otherwise the empty string is returned
     * after a toast has explained the failure.
     */
    public String getAccount() {
        return this.validateAccount()
                ? accountInput.getText().toString()
                : "";
    }

    /**
     * In this layout the account, clear and container views come from the secondary ids.
     */
    public final void bindViews() {
        decorView = activity.getWindow().getDecorView();
        accountContainer = rootView.findViewById(ResourceIds.AnnouncementViewIds.secondaryLayout);
        accountInput = rootView.findViewById(ResourceIds.AnnouncementViewIds.secondaryEdit);//输入框
        clearButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.secondaryClear);
        focusTarget = rootView.findViewById(ResourceIds.AnnouncementViewIds.focusHolder);
        submitButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.submitButton);

        // Submit starts disabled until the account watcher sees enough text.
        if (null != submitButton) {
            submitButton.setBackgroundResource(ThemeResources.Drawables.buttonDisabled);
            submitButton.setClickable(false);
        }

        // The accountEdit and passwordEdit views go into passwordInput and confirmInput. Either
        // may be absent, and the account watcher checks their lengths only when both exist.
        passwordInput = rootView.findViewById(ResourceIds.AnnouncementViewIds.accountEdit);
        confirmInput = rootView.findViewById(ResourceIds.AnnouncementViewIds.passwordEdit);

        // Only the confirm field gets the default typeface, and only when it is present.
        if(confirmInput != null){
            confirmInput.setTypeface(Typeface.DEFAULT);
        }
    }

    public final String getString(int resId) {
        return activity.getResources().getString(resId);
    }

    public final void bindListeners() {
        // Uses the same growth test as the register form: it fires when the visible height rises
        // by more than 150 since the previous pass. For example, 900 to 1500 fires and 900 to 1000
        // does not.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public int lastHeight = 0;
            public final Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() { // visibleFrame是整个屏幕可见高度减去键盘高度
                getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                int displayHeight = visibleFrame.height();
                if (lastHeight != 0 && lastHeight <= displayHeight + 150 && lastHeight + 150 < displayHeight) {
                    onKeyboardClosed(ResetPasswordFormView.this);
                }
                lastHeight = displayHeight;
            }
        });

        // setFilters replaces any existing filters, so the account gets the custom filter plus a
        // 32-character cap together.
        InputFilter inputFilter = InputFilterFactory.createFilter();
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(32);
        accountInput.setFilters(new InputFilter[]{inputFilter, lengthFilter});

        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the account field has text.
                if (!"".equals(getAccountInput().getText().toString())) {
                    getClearButton().setVisibility(View.VISIBLE);
                } else {
                    getClearButton().setVisibility(View.GONE);
                }

                if(submitButton != null){
                    // The account length comes from s, and 6 or more enables submit unless both
                    // extra fields exist and either is under 6. For example, account 8, password 6
                    // and confirm 4 ends disabled.
                    if (s.length() >= 6) {
                        getSubmitButton().setBackgroundResource(ThemeResources.Drawables.buttonEnabled);
                        getSubmitButton().setClickable(true);
                        if(getPasswordInput() != null && getConfirmInput() != null
                                && (getPasswordInput().getText().length() < 6 || getConfirmInput().getText().length() < 6)){
                            getSubmitButton().setBackgroundResource(ThemeResources.Drawables.buttonDisabled);
                            getSubmitButton().setClickable(false);
                        }
                    } else {
                        getSubmitButton().setBackgroundResource(ThemeResources.Drawables.buttonDisabled);
                        getSubmitButton().setClickable(false);
                    }
                }
            }
        });
        // setText fires the account watcher, which hides this button and disables submit.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAccountInput().setText("");
            }
        });
    }

    /**
     * Reached from the layout listener when the visible height grows past the threshold.
     */
    private void onKeyboardClosed(ResetPasswordFormView holder) {
        holder.focusTarget();
    }

    /**
     * The focusable flags come first, since a view that cannot take focus ignores focus requests.
     */
    public final void focusTarget() {
        focusTarget.setFocusable(true);
        focusTarget.setFocusableInTouchMode(true);
        focusTarget.requestFocus();
        focusTarget.requestFocusFromTouch();
    }

    /**
     * Checks the InputValidator rule and then the uppercase pattern. The first failure sets the
     * error background and a toast, and only an account that passes both gets the normal
     * background back.
     */
    public final boolean validateAccount() {
        boolean isValid = true;
        String accountText = accountInput.getText().toString();
        // matches when the account contains an uppercase letter
        Pattern pattern = Pattern.compile("(\\w*)[A-Z]");
        if (!InputValidator.isValidAccount(accountText)) {
            if (TextUtils.isEmpty(accountText)) {
                showMessage(getString(ResourceIds.StringResources.resetAccountEmpty));
            } else {
                showMessage(getString(ResourceIds.StringResources.resetAccountInvalid));
            }

            accountContainer.setBackgroundResource(ResourceIds.DrawableIds.inputError);
            isValid = false;

        } else if(pattern.matcher(accountText).lookingAt()){
            // Runs only when the base rule passed, so an account never gets more than one toast.
            showMessage(getString(ResourceIds.StringResources.accountHasUppercase));
            accountContainer.setBackgroundResource(ResourceIds.DrawableIds.inputError);
            isValid = false;
        }

        else {
            accountContainer.setBackgroundResource(ResourceIds.DrawableIds.inputNormal);
        }
        return isValid;
    }


    public void showMessage(String message) {
        ToastHelper.show(activity, message);
    }


    private EditText getAccountInput() {
        return this.accountInput;
    }

    private View getDecorView() {
        return this.decorView;
    }

    private ImageView getClearButton() {
        return this.clearButton;
    }

    private TextView getSubmitButton() {
        return this.submitButton;
    }

    private EditText getPasswordInput() {
        return passwordInput;
    }

    private EditText getConfirmInput() {
        return confirmInput;
    }

    /**
     * Same lookups and submit setup as bindViews, searched in the whole activity content instead
     * of under rootView.
     */
    public final void bindViewsFromActivity(Activity activity){
        decorView = activity.getWindow().getDecorView();
        accountContainer = activity.findViewById(ResourceIds.AnnouncementViewIds.secondaryLayout);
        accountInput = activity.findViewById(ResourceIds.AnnouncementViewIds.secondaryEdit);//输入框
        clearButton = activity.findViewById(ResourceIds.AnnouncementViewIds.secondaryClear);
        focusTarget = activity.findViewById(ResourceIds.AnnouncementViewIds.focusHolder);
        submitButton = activity.findViewById(ResourceIds.AnnouncementViewIds.submitButton);

        if (null != submitButton) {
            submitButton.setBackgroundResource(ThemeResources.Drawables.buttonDisabled);
            submitButton.setClickable(false);
        }

        passwordInput = activity.findViewById(ResourceIds.AnnouncementViewIds.accountEdit);
        confirmInput = activity.findViewById(ResourceIds.AnnouncementViewIds.passwordEdit);

        if(confirmInput != null){
            confirmInput.setTypeface(Typeface.DEFAULT);
        }
    }

    public ResetPasswordFormView (Activity activity){
        this.activity = activity;
        bindViewsFromActivity(activity);
        bindListeners();
    }
}
