/*
 * Binds the views of a sign-up form, either under a given root view or anywhere in the activity,
 * and wires listeners that keep the form's controls in step with what is typed. The account,
 * password and optional confirm watchers each recompute whether submit is enabled from the current
 * lengths of the fields, so the view fields are their shared state. A layout listener on the decor
 * view moves focus to a holder view when the visible window height grows. Validation goes through
 * InputValidator and reports failures with a toast and an error background. init must run before
 * the code getters, and release removes the layout listener.
 */
package com.torrora.android.sdk.ui.login;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.theme.ThemeResources;

/**
 * RegisterFormView is a holder associated with a register view.
 * The instance of this class hold the views of register form page and its state.
 *
 * The register form composes following views
 *  - accountInput, clearButton, passwordInput, passwordToggle, accountContainer passwordContainer
 *
 * The class also validate there inputs.
 */

public class RegisterFormView {
    /**
     * Used for the window, resources and toasts; every constructor sets it before any view is
     * bound.
     */
    public Activity activity;
    public View rootView = null;

    //decorView
    public View decorView = null;

    //account component
    public LinearLayout accountContainer = null;
    public EditText accountInput = null;
    public ImageView clearButton = null;

    //password component
    public LinearLayout passwordContainer = null;
    public EditText passwordInput = null;
    public ImageView passwordToggle = null;

    //target component
    public TextView focusTarget = null;

    //common component
    public TextView submitButton = null;

    //secondary input
    public EditText confirmInput = null;

    //sms code component; the referral code field is only in the Tw layout
    public EditText codeInput = null;
    public EditText referralInput = null;

    /**
     * Kept so that release can remove the exact listener object bindListeners registered; it is
     * assigned inside the add call itself.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    /**
     * Order matters: bindViews must fill the fields before bindListeners attaches to them. The
     * layout must contain the account, clear, password and toggle views, or these calls throw
     * NullPointerException.
     */
    public RegisterFormView(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        bindViews();
        bindListeners();
        // The password starts out shown as plain text, so the toggle's first tap masks it.
        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

    }

    /**
     * Returns the password only when validatePassword passes. Otherwise a toast has already been
     * shown and the field marked, and the empty string signals failure to the caller.
     */
    public String getPassword() {
        return this.validatePassword()
                ? passwordInput.getText().toString()
                : "";
    }

    /**
     * Same contract as getPassword: a failed validateAccount yields the empty string after its
     * toast.
     */
    public String getAccount() {
        return this.validateAccount()
                ? accountInput.getText().toString()
                : "";
    }

    /**
     * Looks views up under rootView. submitButton and confirmInput may be absent and are
     * null-checked wherever they are used, while passwordInput is dereferenced right here.
     */
    public final void bindViews() {
        decorView = activity.getWindow().getDecorView();
        accountContainer = rootView.findViewById(ResourceIds.AnnouncementViewIds.accountLayout);
        accountInput = rootView.findViewById(ResourceIds.AnnouncementViewIds.accountEdit);
        clearButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.accountClear);
        passwordContainer = rootView.findViewById(ResourceIds.AnnouncementViewIds.passwordLayout);
        passwordInput = rootView.findViewById(ResourceIds.AnnouncementViewIds.passwordEdit);
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordToggle = rootView.findViewById(ResourceIds.AnnouncementViewIds.passwordToggle);
        focusTarget = rootView.findViewById(ResourceIds.AnnouncementViewIds.focusHolder);
        submitButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.submitButton);
        // Submit starts disabled and unclickable until a text watcher finds every required length
        // met.
        if (null != submitButton) {
            submitButton.setBackgroundResource(ThemeResources.Drawables.buttonDisabled);
            submitButton.setClickable(false);
        }
        confirmInput = rootView.findViewById(ResourceIds.AnnouncementViewIds.secondaryEdit);
    }

    /**
     * Resolves a string resource through the activity for the validation toasts.
     */
    public final String getString(int resId){
        return activity.getResources().getString(resId);
    }
    public final void bindListeners() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Visible height from the previous layout pass; 0 means no pass has run yet, so the
            // first pass only records a height.
            public int lastHeight = 0;
            // Reused on every layout pass so that no new frame is allocated each time.
            public final Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                int displayHeight = visibleFrame.height();
                // Fires only when the visible height grew by more than 150 since the last pass, as
                // happens when a soft keyboard hides. For example, 1000 then 1400 gives 1150 <
                // 1400 and fires, while 1000 then 1100 does not. A shrinking height never fires.
                if (lastHeight != 0 && lastHeight <= displayHeight + 150 && lastHeight + 150 < displayHeight) {
                    onKeyboardClosed(RegisterFormView.this);
                }
                // Recorded on every pass, so each comparison is against the immediately preceding
                // layout.
                lastHeight = displayHeight;
            }
        });

        // Does nothing, but setting it replaces any focus listener the two fields had before.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
            }
        };
        accountInput.setOnFocusChangeListener(onFocusChangeListener);
        passwordInput.setOnFocusChangeListener(onFocusChangeListener);

        // setFilters replaces the field's existing filters, so the custom filter and the length
        // cap must both be listed together.
        InputFilter inputFilter = InputFilterFactory.createFilter();
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);// 密码
        passwordInput.setFilters(new InputFilter[]{inputFilter, lengthFilter});

        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {    }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the account field holds text.
                if (!"".equals(getAccountInput().getText().toString())) {
                    getClearButton().setVisibility(View.VISIBLE);
                } else {
                    getClearButton().setVisibility(View.GONE);
                }

                // The watcher reads the password length from the other field and the account
                // length from s; both need 6 characters, as in the password watcher.
                if (null != getSubmitButton()) {
                    if (getPasswordInput().getText().length() >= 6) {
                        if (s.length() >= 6) {
                            getSubmitButton().setBackgroundResource(ThemeResources.Drawables.buttonEnabled);
                            getSubmitButton().setClickable(true);
                            // When a confirm field exists it also needs 6 characters. For example,
                            // account 7, password 8 and confirm 3 first enables submit and then
                            // disables it; a missing confirm field is skipped.
                            if (null != getConfirmInput() && getConfirmInput().getText().length() < 6) {
                                getSubmitButton().setBackgroundResource(ThemeResources.Drawables.buttonDisabled);
                                getSubmitButton().setClickable(false);
                            }
                        } else {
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
        // Clearing the text fires the account watcher, which hides this button and disables
        // submit.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAccountInput().setText("");
            }
        });

        // Enables submit when the account has at least 6 characters and the password has at least
        // 6. It also watches the confirm field, so filling that last enables submit too.
        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The reveal toggle is visible only while the password field holds text, even when
                // this watcher runs for the confirm field.
                if (!"".equals(getPasswordInput().getText().toString())) {
                    getPasswordToggle().setVisibility(View.VISIBLE);
                } else {
                    getPasswordToggle().setVisibility(View.GONE);
                }


                if (null != getSubmitButton()) {
                    // Reads every length from the fields rather than from s, because this watcher
                    // is shared by the password and confirm fields and s may be either one.
                    if (getAccountInput().getText().length() >= 6) {
                        if (getPasswordInput().getText().length() >= 6) {
                            getSubmitButton().setBackgroundResource(ThemeResources.Drawables.buttonEnabled);
                            getSubmitButton().setClickable(true);
                            if (null != getConfirmInput() && getConfirmInput().getText().length() < 6) {
                                getSubmitButton().setBackgroundResource(ThemeResources.Drawables.buttonDisabled);
                                getSubmitButton().setClickable(false);
                            }
                        } else {
                            getSubmitButton().setBackgroundResource(ThemeResources.Drawables.buttonDisabled);
                            getSubmitButton().setClickable(false);
                        }
                    } else {
                        getSubmitButton().setBackgroundResource(ThemeResources.Drawables.buttonDisabled);
                        getSubmitButton().setClickable(false);
                    }
                }
            }
        };
        passwordInput.addTextChangedListener(passwordWatcher);
        // The confirm field shares the watcher, so typing there re-runs the same submit check.
        if (null != confirmInput) {
            confirmInput.addTextChangedListener(passwordWatcher);
        }


        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares by identity with the shared singleton; any other method, including the
                // masking one, switches to plain text.
                if (getPasswordInput().getTransformationMethod() != HideReturnsTransformationMethod.getInstance()) {
                    getPasswordInput().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation swap.
                    getPasswordInput().setSelection(getPasswordInput().getText().length());
                    getPasswordToggle().setBackgroundResource(ResourceIds.DrawableIds.passwordShown);
                } else {
                    getPasswordInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    getPasswordInput().setSelection(getPasswordInput().getText().length());
                    getPasswordToggle().setBackgroundResource(ResourceIds.DrawableIds.passwordHidden);
                }
            }
        });
    }

     /**
      * Called from the layout listener; moving focus to the holder takes focus out of the inputs
      * once the visible height has grown.
      */
     private void onKeyboardClosed(RegisterFormView holder) {
         holder.focusTarget();
     }

      /**
       * The focusable flags come first, since a view that cannot take focus ignores focus
       * requests; both request calls cover normal and touch mode.
       */
      public final void focusTarget() {
           focusTarget.setFocusable(true);
          focusTarget.setFocusableInTouchMode(true);
          focusTarget.requestFocus();
          focusTarget.requestFocusFromTouch();
      }

    /**
     * On failure shows one toast, empty or invalid depending on whether the text is empty, and
     * sets the error background. On success the normal background clears any earlier error mark.
     */
    public final boolean validateAccount() {
        boolean isValid = true;
        String accountText = accountInput.getText().toString();
        if (!InputValidator.isValidRegisterAccount(accountText)) {
            if (TextUtils.isEmpty(accountText)) {
                showMessage(getString(ResourceIds.StringResources.accountEmpty));
            } else {
                showMessage(getString(ResourceIds.StringResources.accountInvalid));
            }
            accountContainer.setBackgroundResource(ResourceIds.DrawableIds.inputError);
            isValid = false;
        } else {
            accountContainer.setBackgroundResource(ResourceIds.DrawableIds.inputNormal);
        }

        return isValid;
    }

    /**
     * Same steps as validateAccount, using InputValidator.isValidPassword and the password
     * messages.
     */
    public final boolean validatePassword() {
        boolean isValid = true;
        String passwordText = passwordInput.getText().toString();
        if (!InputValidator.isValidPassword(passwordText)) {
            if (TextUtils.isEmpty(passwordText)) {
                showMessage(getString(ResourceIds.StringResources.passwordEmpty));
            } else {
                showMessage(getString(ResourceIds.StringResources.passwordInvalid));
            }

            passwordContainer.setBackgroundResource(ResourceIds.DrawableIds.inputError);
            isValid = false;
        } else {
            passwordContainer.setBackgroundResource(ResourceIds.DrawableIds.inputNormal);
        }

        return isValid;
    }

    public void showMessage(String message) {
        ToastHelper.show(activity, message);
    }

    /**
     * Binds the SMS code fields of the register and forget-password layouts.
     */
    public void init() {
        // If the layout lacks a field, findViewById returns null and the matching getter throws.
        codeInput = rootView.findViewById(ResourceIds.AnnouncementViewIds.codeEdit);
        referralInput = rootView.findViewById(ResourceIds.AnnouncementViewIds.referralEdit);
    }

    /**
     * Removes the layout listener that bindListeners put on the decor view.
     */
    public void release() {
        // Removal is by identity, so it affects only the layoutListener object that bindListeners
        // added.
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Trims surrounding whitespace; init must have bound codeInput first.
     */
    public String getCode() {
        return codeInput.getText().toString().trim();
    }

    public String getReferralCode() {
        return referralInput.getText().toString().trim();
    }

    /**
     * The anonymous listeners reach the current views through these private getters.
     */
    private ImageView getPasswordToggle() {
        return passwordToggle;
    }

    private View getDecorView() {
        return this.decorView;
    }

    private EditText getAccountInput() {
        return this.accountInput;
    }

    private ImageView getClearButton() {
        return this.clearButton;
    }

    private EditText getPasswordInput() {
        return this.passwordInput;
    }

    private EditText getConfirmInput() {
        return this.confirmInput;
    }

    private TextView getSubmitButton() {
        return this.submitButton;
    }

    /**
     * Same lookups and submit setup as bindViews, but searched in the whole activity content
     * instead of under rootView.
     */
    public final void bindViewsFromActivity(Activity activity){
        decorView = activity.getWindow().getDecorView();
        accountContainer = activity.findViewById(ResourceIds.AnnouncementViewIds.accountLayout);
        accountInput = activity.findViewById(ResourceIds.AnnouncementViewIds.accountEdit);
        clearButton = activity.findViewById(ResourceIds.AnnouncementViewIds.accountClear);
        passwordContainer = activity.findViewById(ResourceIds.AnnouncementViewIds.passwordLayout);
        passwordInput = activity.findViewById(ResourceIds.AnnouncementViewIds.passwordEdit);
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordToggle = activity.findViewById(ResourceIds.AnnouncementViewIds.passwordToggle);
        focusTarget = activity.findViewById(ResourceIds.AnnouncementViewIds.focusHolder);
        submitButton = activity.findViewById(ResourceIds.AnnouncementViewIds.submitButton);
        if (null != submitButton) {
            submitButton.setBackgroundResource(ThemeResources.Drawables.buttonDisabled);
            submitButton.setClickable(false);
        }
        confirmInput = activity.findViewById(ResourceIds.AnnouncementViewIds.secondaryEdit);
    }

    /**
     * rootView stays null here, so init, which searches rootView, works only with the other
     * constructor.
     */
    public RegisterFormView(Activity activity){
        this.activity = activity;
        bindViewsFromActivity(activity);
        bindListeners();
        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
}
