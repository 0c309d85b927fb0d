/*
 * Builds and shows a non-cancelable consent dialog for the user agreement and privacy policy.
 * Setters fill fields and return the builder, and setDialogTheme resets colors and drawables from
 * a preset. show() lazily calls init(), which inflates either the bundled layout or a caller
 * layout, styles it and fills its body with clickable links. Agreeing marks the check image, waits
 * 300 ms, then calls agree() and dismisses if the dialog is still open; disagreeing calls
 * disagree() and dismisses. The dialog is built once per builder, so settings changed after the
 * first show() have no effect.
 */
package com.galderel.pdlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppStartPrivacyBuilder {
    /**
     * Six presets pick the background, link and button look in initTheme(); CustomTheme keeps the
     * current fields and makes init() use the caller's layout and view IDs.
     */
    public enum DialogTheme {
        BlackBgAndRedBt,
        BlackBgAndBlueBt,
        BlackBgAndWhiteBt,
        WhiteBgAndRedBt,
        WhiteBgAndBlueBt,
        WhiteBgAndBlackBt,
        CustomTheme,
    }

    private final Context context;
    /**
     * Created once by init(); staying null also means a custom layout failed the ID check, which
     * show() relies on to return early.
     */
    private Dialog dialog = null;

    private DialogTheme dialogTheme;

    private Drawable bgDrawable;
    private Drawable agreeBtDrawable;
    /**
     * Color fields hold strings for Color.parseColor, such as "#FF3D00"; a string it cannot parse
     * makes init() or the link styling throw.
     */
    private String agreeBtTextColor;
    private String disAgreeBtTextColor;
    private String titleTextColor;
    private String contentTextColor;
    /**
     * Link color for both preset and custom layouts, so with CustomTheme it keeps the last
     * preset's value (blue from the constructor) unless set directly.
     */
    private String serviceColor;
    private String flavor;
    private String appName;
    private View rootView;
    private RelativeLayout rl_content;
    private View ll_agree;
    /**
     * Resource IDs for CustomTheme; 0, the int default, means not set and is rejected by
     * checkResourceId().
     */
    private int layoutId;
    private int agreeContentId;
    private int tvContentId;
    private int imgCheckedId;
    private int tvAgreeId;
    private int tvDisAgreeId;
    /**
     * Assigned only for preset themes; with CustomTheme they stay null, which is why init()
     * null-checks tv_title.
     */
    private TextView tv_title,tv_checked;
    private TextView tvContent;
    private ImageView imgChecked;
    private TextView tvAgree;
    private TextView tvDisagree;
    /**
     * Pages opened by the two links; when null or empty, each link falls back to a fixed address.
     */
    private String defaultUserUrl;
    private String defaultSecretUrl;


    /**
     * Optional; every call on it is null-checked.
     */
    AgreeListener agreeListener;

    public interface AgreeListener {
        void agree();

        void disagree();
    }

    /**
     * disAgreeBtTextColor is not part of any preset, so this grey survives later theme changes.
     */
    public AppStartPrivacyBuilder(Context context) {
        this.context = context;
        dialogTheme = DialogTheme.WhiteBgAndBlueBt;
        disAgreeBtTextColor = "#767676";
        initTheme();
    }

    /**
     * Overwrites earlier drawable and color values with the preset's; CustomTheme leaves every
     * field untouched.
     */
    private void initTheme() {
        switch (dialogTheme) {
            case BlackBgAndRedBt:
                bgDrawable = context.getDrawable(R.drawable.pdlib_shape_black_bg);
                titleTextColor = "#FFFFFF";
                contentTextColor = "#E3E3E3";
                serviceColor = "#FF3D00";
                agreeBtDrawable = context.getDrawable(R.drawable.pdlib_red_bt);
                agreeBtTextColor = "#FFFFFF";
                break;
            case BlackBgAndBlueBt:
                bgDrawable = context.getDrawable(R.drawable.pdlib_shape_black_bg);
                titleTextColor = "#FFFFFF";
                contentTextColor = "#E3E3E3";
                serviceColor = "#00C2FF";
                agreeBtDrawable = context.getDrawable(R.drawable.pdlib_blue_bt);
                agreeBtTextColor = "#FFFFFF";
                break;
            case BlackBgAndWhiteBt:
                bgDrawable = context.getDrawable(R.drawable.pdlib_shape_black_bg);
                titleTextColor = "#FFFFFF";
                contentTextColor = "#E3E3E3";
                serviceColor = "#FFFFFF";
                agreeBtDrawable = context.getDrawable(R.drawable.pdlib_white_bt);
                agreeBtTextColor = "#000000";
                break;
            case WhiteBgAndRedBt:
                bgDrawable = context.getDrawable(R.drawable.pdlib_shape_white_bg);
                titleTextColor = "#333333";
                contentTextColor = "#515253";
                serviceColor = "#FF3D00";
                agreeBtDrawable = context.getDrawable(R.drawable.pdlib_red_bt);
                agreeBtTextColor = "#FFFFFF";
                break;
            case WhiteBgAndBlueBt:
                bgDrawable = context.getDrawable(R.drawable.pdlib_shape_white_bg);
                titleTextColor = "#333333";
                contentTextColor = "#515253";
                serviceColor = "#0044FF";
                agreeBtDrawable = context.getDrawable(R.drawable.pdlib_blue_bt);
                agreeBtTextColor = "#FFFFFF";
                break;
            case WhiteBgAndBlackBt:
                bgDrawable = context.getDrawable(R.drawable.pdlib_shape_white_bg);
                titleTextColor = "#333333";
                contentTextColor = "#515253";
                serviceColor = "#000000";
                agreeBtDrawable = context.getDrawable(R.drawable.pdlib_black_bt);
                agreeBtTextColor = "#FFFFFF";
                break;
            case CustomTheme:
                break;

        }
    }

    /**
     * Reruns initTheme(), so call it before the single color and drawable setters or the preset
     * overwrites them.
     */
    public AppStartPrivacyBuilder setDialogTheme(DialogTheme dialogTheme) {
        this.dialogTheme = dialogTheme;
        initTheme();
        return this;
    }

    public AppStartPrivacyBuilder setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
        return this;
    }

    public AppStartPrivacyBuilder setAgreeBtDrawable(Drawable agreeBtDrawable) {
        this.agreeBtDrawable = agreeBtDrawable;
        return this;
    }

    public AppStartPrivacyBuilder setAgreeBtTextColor(String agreeBtTextColor) {
        this.agreeBtTextColor = agreeBtTextColor;
        return this;
    }

    public AppStartPrivacyBuilder setDisAgreeBtTextColor(String disAgreeBtTextColor) {
        this.disAgreeBtTextColor = disAgreeBtTextColor;
        return this;
    }

    public AppStartPrivacyBuilder setTitleTextColor(String titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    public AppStartPrivacyBuilder setContentTextColor(String contentTextColor) {
        this.contentTextColor = contentTextColor;
        return this;
    }

    public AppStartPrivacyBuilder setServiceColor(String serviceColor) {
        this.serviceColor = serviceColor;
        return this;
    }

    /**
     * Only read by isHuawei(), which matches "huawei" or "honor".
     */
    public AppStartPrivacyBuilder setFlavor(String flavor) {
        this.flavor = flavor;
        return this;
    }

    /**
     * Needed only for CustomTheme; all five view IDs must resolve in that layout, since init() and
     * show() use the found views without null checks.
     */
    public AppStartPrivacyBuilder setCustomResourceIds(int layoutId, int agreeContentId, int tvContentId, int imgCheckedId, int tvAgreeId, int tvDisAgreeId) {
        this.layoutId = layoutId;
        this.agreeContentId = agreeContentId;
        this.tvContentId = tvContentId;
        this.imgCheckedId = imgCheckedId;
        this.tvAgreeId = tvAgreeId;
        this.tvDisAgreeId = tvDisAgreeId;
        return this;
    }

    public AppStartPrivacyBuilder setDefaultUserUrl(String defaultUserUrl) {
        this.defaultUserUrl = defaultUserUrl;
        return this;
    }

    public AppStartPrivacyBuilder setDefaultSecretUrl(String defaultSecretUrl) {
        this.defaultSecretUrl = defaultSecretUrl;
        return this;
    }

    public AppStartPrivacyBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public AppStartPrivacyBuilder setAgreeListener(AgreeListener listener) {
        this.agreeListener = listener;
        return this;
    }

    /**
     * 检查自定义时传入的布局ID是否合法
     */
    private boolean checkResourceId() {
        // Checks run in this order and stop at the first zero, showing one long Toast; a false
        // result leaves dialog null, so a later show() tries again.
        if (layoutId == 0) {
            Toast.makeText(context, "缺少布局资源ID", Toast.LENGTH_LONG).show();
            return false;
        }
        if (agreeContentId == 0) {
            Toast.makeText(context, "缺少‘我已阅读并同意上述协议和政策’父布局ID", Toast.LENGTH_LONG).show();
            return false;
        }
        if (tvContentId == 0) {
            Toast.makeText(context, "缺少内容展示ID", Toast.LENGTH_LONG).show();
            return false;
        }
        if (imgCheckedId == 0) {
            Toast.makeText(context, "缺少‘同意’单选框ID", Toast.LENGTH_LONG).show();
            return false;
        }
        if (tvAgreeId == 0) {
            Toast.makeText(context, "缺少同意按钮ID", Toast.LENGTH_LONG).show();
            return false;
        }
        if (tvDisAgreeId == 0) {
            Toast.makeText(context, "缺少不同意按钮ID", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Returns at once once the dialog exists, so theme, name and links are fixed by the first
     * show().
     */
    private void init() {
        if (dialog != null) {
            return;
        }
        if (dialogTheme == DialogTheme.CustomTheme && !checkResourceId()) {
            return;
        }
        if (dialogTheme == DialogTheme.CustomTheme) {
            rootView = LayoutInflater.from(context).inflate(layoutId, null);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.pdsdk_dialog_privacy, null);
        }

        dialog = new Dialog(context, R.style.hhpdDialog);
        dialog.setContentView(rootView);
        // Neither outside taps nor the back key close it, so only the agree or disagree view can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Colors are applied only to the preset layout; a custom layout styles itself except for
        // the link color.
        if (dialogTheme != DialogTheme.CustomTheme) {
            rl_content = rootView.findViewById(R.id.rl_content);
            tv_title = rootView.findViewById(R.id.tv_title);
            tv_checked = rootView.findViewById(R.id.tv_checked);

            rl_content.setBackground(bgDrawable);
            tv_title.setTextColor(Color.parseColor(titleTextColor));
            tvContent = rootView.findViewById(R.id.tv_content);
            ll_agree = rootView.findViewById(R.id.ll_agree);
            imgChecked = rootView.findViewById(R.id.img_checked);
            tvAgree = rootView.findViewById(R.id.bt_sure);
            tvDisagree = rootView.findViewById(R.id.bt_cancel);
            tvAgree.setBackground(agreeBtDrawable);
            tvAgree.setTextColor(Color.parseColor(agreeBtTextColor));
            // The consent row text shares the agree button's text color.
            tv_checked.setTextColor(Color.parseColor(agreeBtTextColor));
            tvDisagree.setTextColor(Color.parseColor(disAgreeBtTextColor));
            tvContent.setTextColor(Color.parseColor(contentTextColor));

        } else {
            tvContent = rootView.findViewById(tvContentId);
            ll_agree = rootView.findViewById(agreeContentId);
            imgChecked = rootView.findViewById(imgCheckedId);
            tvAgree = rootView.findViewById(tvAgreeId);
            tvDisagree = rootView.findViewById(tvDisAgreeId);
        }

        //设置内容
        String contentStr = context.getString(R.string.pdlib_app_start_tip);
        // Every literal "app_name" in the tip and title is replaced, e.g. with appName "Notes",
        // "Welcome to app_name" becomes "Welcome to Notes"; without a name a generic Chinese
        // phrase for this app is used.
        if (!TextUtils.isEmpty(appName)) {
            contentStr = contentStr.replace("app_name", appName);
            if (tv_title != null)
                tv_title.setText(tv_title.getText().toString().replace("app_name", appName));
        } else {
            contentStr = contentStr.replace("app_name", "本应用");
            if (tv_title != null)
                tv_title.setText(tv_title.getText().toString().replace("app_name", "本应用"));
        }

        showContentWithLinks(context, tvContent, contentStr);

    }

    private boolean isHuawei() {
        return !TextUtils.isEmpty(flavor) && ("huawei".equals(flavor) || "honor".equals(flavor));
    }

    /**
     * Listeners are attached on every call, replacing earlier ones, while the dialog itself is
     * built only once.
     */
    public void show() {
        init();
        // 自定义布局ID缺失时对话框未创建
        if (dialog == null) {
            return;
        }
        // The check image is marked first and agree() runs 300 ms later, so the tick shows before
        // the dialog closes; new Handler() binds to the looper of the clicking thread.
        tvAgree.setOnClickListener(v -> {
            imgChecked.setSelected(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A second agree tap or a disagree tap within the delay has already closed it.
                    if (!dialog.isShowing()) return;
                    if (agreeListener != null)
                        agreeListener.agree();
                    dismiss();
                }
            }, 300);
        });
        tvDisagree.setOnClickListener(v -> {
            if (agreeListener != null)
                agreeListener.disagree();
            dismiss();
        });
        // Window attributes are set after show(): a transparent background lets the layout's own
        // drawable give the shape, at full width and content height.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.color.pdlib_trans_color);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Does nothing when no dialog was built or it is already hidden, so both buttons can call it
     * unconditionally.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * text 显示 用户协议 隐私政策
     */
    private void showContentWithLinks(Context context, TextView view, String content) {
        // Both markers go through the same steps on one shared SpannableString: each match gets a
        // click span, bold and serviceColor. For example, a six-character 《用户协议》 starting at index
        // 3 covers [3, 9); EXCLUSIVE_EXCLUSIVE keeps spans from growing over text inserted at
        // their edges.
        final SpannableString ss = new SpannableString(content);

        String titleUser = "《用户协议》";
        // The titles hold no regex metacharacters, so they match literally and every occurrence
        // becomes a link.
        Pattern patternUser = Pattern.compile(titleUser);
        Matcher m = patternUser.matcher(content);
        while (m.find()) {
            ClickableSpan clickUserNotice = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebViewActivity.launcher(context,
                            !TextUtils.isEmpty(defaultUserUrl) ? defaultUserUrl : "http://www.baidu.com");
                }
            };
            StyleSpan style = new StyleSpan(Typeface.BOLD);
            // 设置文本的点击事件
            ss.setSpan(clickUserNotice, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(style, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(serviceColor)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The TextView is refreshed after each match with the span set built so far.
            view.setText(ss);
            // 设置文本的点击事件生效
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        String titlePrivacy = "《隐私政策》";
        Pattern patternPrivacy = Pattern.compile(titlePrivacy);
        m = patternPrivacy.matcher(content);
        // Same SpannableString, so privacy spans are added to the agreement spans rather than
        // replacing them.
        while (m.find()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebViewActivity.launcher(context,
                            !TextUtils.isEmpty(defaultSecretUrl) ? defaultSecretUrl : "http://www.baidu.com");
                }
            };
            StyleSpan style = new StyleSpan(Typeface.BOLD);
            // 设置文本的点击事件
            ss.setSpan(clickableSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(style, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(serviceColor)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(ss);
            view.setText(ss);
            // 设置文本的点击事件生效
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


}
