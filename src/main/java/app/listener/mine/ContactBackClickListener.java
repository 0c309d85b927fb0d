/*
 * Back arrow click handler for the contact-us screen; it forwards to the activity's onBackPressed,
 * so it acts exactly like the system back key.
 */
package app.listener.mine;

import android.view.View;

import com.quaretro.day.ui.mine.ContactUsActivity;

/**
 * 监听器类 点击监听
 */
public final class ContactBackClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public ContactBackClickListener(ContactUsActivity contactUsActivity) {
        this.activity = contactUsActivity;
    }
}
