/*
 * Sets up the profile screen: it picks the head image, attaches a click listener to each row, and
 * builds each listener with this fragment. The contact row is shown only when the server value
 * "phoneNumber" is present and non-empty. The teen-mode launcher is registered at construction and
 * routes its results to TeenModeResultCallback. onResume schedules a TeenModeRefreshRunnable on
 * the teen row 300 ms later, so the row reflects the current state each time the screen returns.
 */
package com.quaretro.day.ui.mine

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.util.ToastHelper
import app.listener.mine.AboutUsClickListener
import app.listener.mine.ContactUsClickListener
import app.listener.mine.MineSecretSettingClickListener
import app.listener.mine.SuggestionClickListener
import app.listener.mine.TeenModeClickListener
import app.listener.mine.TeenModeRefreshRunnable
import app.listener.mine.TeenModeResultCallback
import app.listener.mine.UserAgreementClickListener
import app.listener.mine.PrivacyPolicyClickListener
import com.quaretro.day.databinding.FragmentMineBinding
import com.galderel.adlib.HHADSDK
import com.galderel.qbmfjc.R
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment

class MineFragment : MvvmFragment(){



    /**
     * False until setupView reads it from ToastHelper.isTeenMode, and this class does not update it
     * afterwards.
     */
    var isTeenMode = false

    override fun createViewModel(): BaseViewModel? {
        return provideViewModel(MineFragmentViewModel::class.java)
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }


    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches the created state, and registering later throws.
     */
    val teenModeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TeenModeResultCallback(this))

    override fun setupView(view: View) {
        if ("vivo" == "vivo") {
            (mViewDataBinding as FragmentMineBinding).ivHead.setImageResource(R.mipmap.ic_vivo_launcher)
        } else if ("vivo" == "xiaomi") {
            (mViewDataBinding as FragmentMineBinding).ivHead.setImageResource(R.mipmap.ic_m_launcher)
        } else {
            (mViewDataBinding as FragmentMineBinding).ivHead.setImageResource(com.galderel.adlib.R.mipmap.ic_launcher)
        }
        (mViewDataBinding as FragmentMineBinding).hfSecret.setOnClickListener(PrivacyPolicyClickListener(this))
        (mViewDataBinding as FragmentMineBinding).hfCenter.setOnClickListener(MineSecretSettingClickListener(this))
        //问题建议
        (mViewDataBinding as FragmentMineBinding).hfSuggest.setOnClickListener(SuggestionClickListener(this))
        (mViewDataBinding as FragmentMineBinding).hfProxy.setOnClickListener(UserAgreementClickListener(this))
        (mViewDataBinding as FragmentMineBinding).hfAbout.setOnClickListener(AboutUsClickListener(this))

        // May be null; whether null or not, the same value is handed to ContactUsClickListener,
        // even when the row ends up hidden.
        val phoneNumber = HHADSDK.getServerValueByKey(requireActivity(), "phoneNumber")

        (mViewDataBinding as FragmentMineBinding).hfContact.setVisibility(if (phoneNumber == null || phoneNumber.isEmpty()) View.GONE else View.VISIBLE)
        (mViewDataBinding as FragmentMineBinding).hfContact.setOnClickListener(
            ContactUsClickListener(this, phoneNumber)
        )


        // Read each time the view is set up, so a recreated view picks up the current value.
        isTeenMode = ToastHelper.isTeenMode(requireContext())
        (mViewDataBinding as FragmentMineBinding).hfYoung.blocked = true

        (mViewDataBinding as FragmentMineBinding).hfYoung.setOnClickListener(TeenModeClickListener(this))

    }

    override fun getLayoutId(): Int = R.layout.fragment_mine
    override fun getPageType(): Int {
        return 4
    }
    override fun initData() {

    }

    override fun initListener() {

    }

    override fun isTitleBarVisible(): Boolean {
        return false
    }

    /**
     * Posted through hfYoung, so the refresh runs on the UI thread after the delay, and every
     * resume adds one more post.
     */
    override fun onResume() {
        super.onResume()
        (mViewDataBinding as FragmentMineBinding).hfYoung.postDelayed(TeenModeRefreshRunnable(this), 300)
    }


}
