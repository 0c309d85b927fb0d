/*
 * Checks the suggestion form on submit. Content is checked before contact, and the first empty
 * field gets a toast and stops the submit. With both fields filled it thanks the user and closes
 * the screen.
 */
package app.listener.mine;

import android.text.TextUtils;
import android.view.View;

import com.quaretro.day.ui.mine.SuggestionActivity;
import app.util.ToastHelper;

/**
 * 监听器类 点击监听
 */
public final class SuggestionSubmitClickListener implements View.OnClickListener {
    public final SuggestionActivity suggestionActivity;

    @Override
    public final void onClick(View view) {
        String content = suggestionActivity.binding.contentEdit.getText().toString();
        String contact = suggestionActivity.binding.contactEdit.getText().toString();
        // TextUtils.isEmpty only catches null or zero length, so text made only of spaces passes
        // this check.
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToast(suggestionActivity, "请输入意见建议内容");
        } else if (TextUtils.isEmpty(contact)) {
            ToastHelper.showToast(suggestionActivity, "请输入您的联系方式");
        } else {
            ToastHelper.showToast(suggestionActivity, "非常感谢您的宝贵意见和建议，我们会及时查阅和改进！~");
            suggestionActivity.finish();
        }
    }

    public SuggestionSubmitClickListener(SuggestionActivity suggestionActivity) {
        this.suggestionActivity = suggestionActivity;
    }
}
