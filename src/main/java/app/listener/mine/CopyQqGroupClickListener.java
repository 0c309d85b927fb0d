/*
 * Copies the contact number string resource to the system clipboard as plain text, then shows a
 * toast to confirm the copy.
 */
package app.listener.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.quaretro.day.ui.mine.ContactUsActivity;
import com.galderel.qbmfjc.R;
import app.util.ToastHelper;

/**
 * 监听器类 点击监听
 */
public final class CopyQqGroupClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    @Override
    public final void onClick(View view) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", activity.getString(R.string.contact_num)));
        ToastHelper.showToast(activity.context, "已将QQ群号复制到粘贴板");
    }

    public CopyQqGroupClickListener(ContactUsActivity contactUsActivity) {
        this.activity = contactUsActivity;
    }
}
