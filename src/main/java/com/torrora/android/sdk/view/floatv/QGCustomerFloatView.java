/*
 * A horizontal strip of four tappable text items whose state number is pushed to a MenuListener on
 * every change. The listener must be set before any state change or tap, because setActionState
 * and closeMenu call it without a null check. A tap first closes the menu, which reports
 * onMenuHide, and then opens the page that matches the item's position. resetMenu maps each open
 * state to the closed state of the same side.
 */
package com.torrora.android.sdk.view.floatv;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrora.android.sdk.resource.ResourceIds;

/**
 * 悬浮窗菜单：用户中心、绑定手机、客服、删除账号四项，显示在图标旁边。
 * States: 21 closed with the logo on the left, 22 closed with the logo on the right, 23 open on the
 * left of a logo at the right edge, 24 open on the right of a logo at the left edge.
 */
public class QGCustomerFloatView extends LinearLayout implements View.OnClickListener {

    public interface MenuListener {
        void openFirstPage();

        void openSecondPage();

        void openThirdPage();

        void openFourthPage();

        void onMenuHide();

        void onMenuRestore();

        void setContentState(int state);
    }

    public MenuListener menuListener;
    /**
     * Starts closed with the logo on the left; this initial value is never sent to the listener.
     */
    public int actionState = 21;

    public QGCustomerFloatView(Context context, DisplayMetrics displayMetrics, boolean display) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xEE333333);
        // This is 10 dp in pixels, for example 30 at density 3, and it is applied on all four
        // sides of each item.
        int padding = (int) (10 * displayMetrics.density);
        int[] labels = {ResourceIds.StringResources.floatUserCenter, ResourceIds.StringResources.floatPhoneBind,
                ResourceIds.StringResources.floatCustomerService, ResourceIds.StringResources.floatDeleteAccount};
        // The order here fixes the child index that onClick uses: 0 user centre, 1 phone binding,
        // 2 customer service, 3 delete account.
        for (int label : labels) {
            TextView item = new TextView(context);
            item.setText(label);
            item.setTextColor(Color.WHITE);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(this);
            addView(item);
        }
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }

    public int getCurrActionState() {
        return actionState;
    }

    public void setActionState(int state) {
        actionState = state;
        menuListener.setContentState(state);
    }

    /** Back to the closed state of the same side, without telling the manager the menu hid. */
    public void resetMenu() {
        // States 21 and 22 are already closed, so they are left unchanged and the listener is not
        // called.
        if (actionState == 23) {
            setActionState(22);
        } else if (actionState == 24) {
            setActionState(21);
        }
    }

    public void closeMenu() {
        resetMenu();
        menuListener.onMenuHide();
    }

    public int getViewTotalWidth() {
        // UNSPECIFIED measures the items at their natural size, so the result is the items' own
        // width plus padding, whatever room the parent offers.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return getMeasuredWidth();
    }

    public void showOnLeft() {
        setActionState(24);
    }

    public void showOnRight() {
        setActionState(23);
    }

    @Override
    public void onClick(View view) {
        int index = indexOfChild(view);
        // Closing before dispatch means the menu is hidden whichever page opens.
        closeMenu();
        if (index == 0) {
            menuListener.openFirstPage();
        } else if (index == 1) {
            menuListener.openSecondPage();
        } else if (index == 2) {
            menuListener.openThirdPage();
        } else if (index == 3) {
            menuListener.openFourthPage();
        }
    }
}
