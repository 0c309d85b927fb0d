/*
 * Drives a password screen for switching a mode on or off through three states: preview, set and
 * confirm. initView reads the openTeenager extra and the stored password from private preferences,
 * wires the back, start and confirm buttons to listeners built with this activity, and shows the
 * preview. showState records the state in inputState, animates the swap between the preview block
 * and the password block, and picks texts from teenModeOpen. The confirm button is enabled only
 * while the password input reports completion, and each password state clears the input and
 * disables the button again.
 */
package com.quaretro.day.ui.teen

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.transition.TransitionManager
import app.util.ToastHelper
import app.teen.click.FinishClickListener
import app.teen.click.InputStateClickListener
import app.teen.click.PasswordConfirmClickListener
import com.quaretro.day.databinding.ActivityTeenBinding
import com.galderel.qbmfjc.R
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity

class TeenActivity : MvvmActivity() {
    /**
     * The steps run from preview to set to confirm, and showState lays out each one.
     */
    enum class InputState {
        INPUT_STATE_PREVIEW,  // 预览
        INPUT_STATE_SET,  // 设置密码
        INPUT_STATE_CONFIRM // 确认密码
    }

    /**
     * True for the switching-on flow; false makes the preview texts describe a mode that is
     * already on and offer a button to turn it off.
     */
    var teenModeOpen = true
    /**
     * Filled in initView from the key teenagerModePassword, and public like inputPassword and
     * inputState, so listeners holding this activity can reach them.
     */
    var savedPassword = ""
    var inputPassword = ""
    var inputState = InputState.INPUT_STATE_PREVIEW

    companion object{
        const val DEFAULT_VALUE = 0
         @JvmStatic
         fun start(context: Context, launcher: ActivityResultLauncher<Intent>?, openTeenager: Boolean) {
            if (launcher != null) {
                val intent = Intent(context, TeenActivity::class.java)
                intent.putExtra("openTeenager", openTeenager)
                launcher.launch(intent)
            } else {
                val intent = Intent(context, TeenActivity::class.java)
                intent.putExtra("openTeenager", openTeenager)
                context.startActivity(intent)
            }
        }
    }

    override fun initView() {
        // Defaults to true when the extra is absent, so a bare intent opens the switching-on flow.
        teenModeOpen = intent.getBooleanExtra("openTeenager", true)
        val sp: SharedPreferences = getSharedPreferences(
            "JUZHEN_Account_DATA", MODE_PRIVATE
        )
        savedPassword = sp.getString("teenagerModePassword", "")!!
        ToastHelper.setOnClick(
            (mViewDataBinding as ActivityTeenBinding).ivBack, FinishClickListener(this)
        )
        ToastHelper.setOnClick((mViewDataBinding as ActivityTeenBinding).tvStart, InputStateClickListener(this))
        (mViewDataBinding as ActivityTeenBinding).pswInput.setOnInputStateChanged { isComplete, _ ->
            (mViewDataBinding as ActivityTeenBinding).tvConfirm.setEnabled(
                isComplete
            )
        }
        // The button only fires while enabled, and the input callback above enables it only once
        // the entry is complete.
        ToastHelper.setOnClick(
            (mViewDataBinding as ActivityTeenBinding).tvConfirm, PasswordConfirmClickListener(this)
        )
        // 初始状态显示预览
        showState(InputState.INPUT_STATE_PREVIEW)
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_teen
    }

    override fun createViewModel(): BaseViewModel? {
        return provideViewModel(TeenActivityViewModel::class.java)
    }

    override fun getPageType(): Int {
        return 5
    }
    override fun isImmersive(): Boolean {
        return false
    }

    /**
     * beginDelayedTransition must run before the visibility and text changes, so the transition
     * captures the old layout and animates to the new one.
     */
    fun showState(state: InputState) {
        inputState = state
        TransitionManager.beginDelayedTransition((mViewDataBinding as ActivityTeenBinding).clRoot)

        // A shared label for the preview start button and for the confirm button in the
        // switching-on flow.
        var startMode = "开启青少年模式"
        when (state) {
            // Example: with teenModeOpen false, this shows the already-on title, the help tip, the
            // sub description and a button labelled for turning the mode off.
            InputState.INPUT_STATE_PREVIEW -> {
                (mViewDataBinding as ActivityTeenBinding).llPreview.setVisibility(View.VISIBLE)
                (mViewDataBinding as ActivityTeenBinding).clPsw.setVisibility(View.GONE)
                (mViewDataBinding as ActivityTeenBinding).tvTitle.setText(if (teenModeOpen) "青少年模式介绍" else "已开启青少年模式")
                (mViewDataBinding as ActivityTeenBinding).tvTeenTip.setText(if (teenModeOpen) "使用方法" else "帮助")
                (mViewDataBinding as ActivityTeenBinding).tvStart.setText(if (!teenModeOpen) "关闭青少年模式" else startMode
                )
                (mViewDataBinding as ActivityTeenBinding).tvTeenDesc.setText(if (teenModeOpen) getString(R.string.str_teen_desc) else getString(
                    R.string.str_teen_sub_desc
                ))
            }

            // Clearing the input and disabling confirm forces a full new entry, and the completion
            // callback re-enables the button.
            InputState.INPUT_STATE_SET -> {
                (mViewDataBinding as ActivityTeenBinding).llPreview.setVisibility(View.GONE)
                (mViewDataBinding as ActivityTeenBinding).clPsw.setVisibility(View.VISIBLE)
                (mViewDataBinding as ActivityTeenBinding).tvPswTitle.setText("设置密码")
                (mViewDataBinding as ActivityTeenBinding).tvConfirm.setText("下一步")
                (mViewDataBinding as ActivityTeenBinding).tvConfirm.setEnabled(false)
                (mViewDataBinding as ActivityTeenBinding).pswInput.getText()?.clear()
            }

            // When switching on, this is the repeat entry; when switching off, it is the only
            // entry, titled for entering the password and confirmed with a plain OK label.
            InputState.INPUT_STATE_CONFIRM -> {
                (mViewDataBinding as ActivityTeenBinding).llPreview.setVisibility(View.GONE)
                (mViewDataBinding as ActivityTeenBinding).clPsw.setVisibility(View.VISIBLE)
                (mViewDataBinding as ActivityTeenBinding).tvPswTitle.setText(if (teenModeOpen) "确认密码" else "输入密码")
                (mViewDataBinding as ActivityTeenBinding).tvConfirm.setText(if (!teenModeOpen) "确定" else startMode)
                (mViewDataBinding as ActivityTeenBinding).tvConfirm.setEnabled(false)
                (mViewDataBinding as ActivityTeenBinding).pswInput.getText()?.clear()
            }
        }
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
