/*
 * Splash screen that decides where to go once the splash ends. When tracking is not fully enabled,
 * it initialises and starts the ad SDK, guarded by AdSwitch.enabled. On success it
 * initialises the content SDKs and opens MainActivity. The flag is set right after init, so any
 * later goHome skips init and posts the ready runnable instead. initSdk runs from both loadAd and
 * the success callback, so the content SDK init calls can repeat.
 */
package com.quaretro.day.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import app.ads.AdSdkStartCallback
import app.ads.AdSwitch
import app.ads.DpPrivacyController
import app.ads.DpStartListener
import app.ads.SdkReadyRunnable
import app.listener.SdkStartListener
import app.util.ToastHelper
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.google.android.material.imageview.ShapeableImageView
import com.galderel.adlib.adUtils.interceptors.ADSDKListener
import com.galderel.adlib.base.BaseAdApp
import com.galderel.adlib.base.BaseSplashCustomActivity
import com.qq.e.R
import com.svkj.lib_trackz.TrackManager

class HomeSplashActivity : BaseSplashCustomActivity() {

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return com.galderel.qbmfjc.R.layout.activity_splash
    }

    override fun getProgressBarId(): Int {
        return com.galderel.adlib.R.id.progressBar
    }

    override fun getFrameLayoutId(): Int {
        return com.galderel.qbmfjc.R.id.splash_container
    }

    override fun goHome() {
        super.goHome()
        // With tracking fully enabled, the ad SDK is skipped and MainActivity opens straight away.
        if (!TrackManager.getInstance().isAllEnable) {
            // Appending an empty string turns the app id into the String that the config builder
            // takes.
            val appId = TrackManager.getInstance().adBean.appId + ""
            val listener: ADSDKListener = object : ADSDKListener {
                override fun success() {
                    initSdk()
                    val intent = Intent(this@HomeSplashActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                // On failure only a toast is shown; the splash stays open and MainActivity is not
                // started.
                override fun error(code: Int, errMsg: String) {
                    ToastHelper.showToast(this@HomeSplashActivity, "初始化异常，请退出重试")
                }

                override fun show() {
                }

                override fun skip() {
                }
            }
            if (!AdSwitch.enabled) {
                Log.d("ADSDK", "init ad sdk appId=$appId")
                val builder = TTAdConfig.Builder()
                    .appId(appId)
                    .appName(resources.getString(R.string.app_name))
                    .debug(BaseAdApp.app.isDebug)
                    .useMediation(true)

                val mediationBuilder = MediationConfig.Builder()
                // The channel name prefers adFlavor and falls back to flavor when adFlavor is null
                // or empty.
                val adFlavor = if (TextUtils.isEmpty(BaseAdApp.app.adFlavor)) {
                    BaseAdApp.app.flavor
                } else {
                    BaseAdApp.app.adFlavor
                }
                Log.d("ADSDK", "初始化Gromore:渠道配置：${adFlavor}")

                // Segment info is filled with fixed values; channel and subChannel are the only
                // ones derived from the flavor, e.g. flavor abc gives sub-channel-abc.
                val segmentConfigUserInfo = MediationConfigUserInfoForSegment()
                segmentConfigUserInfo.userId = "msdk-demo"
                segmentConfigUserInfo.gender = "male"
                segmentConfigUserInfo.channel = adFlavor
                segmentConfigUserInfo.subChannel = "sub-channel-" + adFlavor
                segmentConfigUserInfo.age = 999
                segmentConfigUserInfo.setUserValueGroup("msdk-demo-user-value-group")

                val userValueMaps: MutableMap<String, String> = HashMap()
                userValueMaps["aaaa"] = "test111"
                userValueMaps["bbbb"] = "test222"

                segmentConfigUserInfo.customInfos = userValueMaps

                val segmentBuilder =
                    mediationBuilder.setMediationConfigUserInfoForSegment(segmentConfigUserInfo)

                // Init runs before start, and the flag is set before start reports back, so a
                // second goHome during startup posts the ready runnable without waiting.
                TTAdSdk.init(this, builder.setMediationConfig(segmentBuilder.build()).build())
                AdSwitch.enabled = true

                //调用sdk的start接口
                TTAdSdk.start(AdSdkStartCallback(this, listener))
            } else {
                Log.d("ADSDK", "init ad sdk sInit=true")
                // Posting to the main looper runs the runnable later on the main thread rather
                // than inside goHome.
                Handler(mainLooper).post(SdkReadyRunnable(listener))
            }
        } else {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }

    }

    override fun loadAd() {
        super.loadAd()
        // Runs the content SDK init as part of loading the splash ad.
        initSdk()
    }

    fun initSdk() {
        // Both content SDKs read the same settings file name, and each init is followed by its
        // start.
        DJXSdk.init(BaseAdApp.app, "SDK_Setting_5725009.json", DJXSdkConfig.Builder().build())

        DJXSdk.start(SdkStartListener)
        //dp
        val context: Application = BaseAdApp.app
        // Failures in the DPSdk setup are printed and swallowed, so the splash flow continues.
        try {
            val sp = context.getSharedPreferences("sp_dpsdk", Context.MODE_PRIVATE)
            if (sp != null) {
                sp.getBoolean("sp_key_xl_font", false)
            }
            val config = DPSdkConfig.Builder()
                .debug(false)
                .disableABTest(false)
                .newUser(false)
                .aliveSeconds(0)
                .luckConfig(
                    DPSdkConfig.LuckConfig()
                        .application(context)
                        .enableLuck(false)) // 幸运功能的开关
                .build()
            // The privacy controller is attached to the config before init reads it.
            config.setPrivacyController(DpPrivacyController())
            DPSdk.init(context, "SDK_Setting_5725009.json", config)
            DPSdk.start(DpStartListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        val icon: ShapeableImageView = findViewById(com.galderel.adlib.R.id.iv_app_icon)
        // Both operands are the same literal, so the first branch's icon is the one set.
        if ("vivo" == "vivo") {
            icon.setImageResource(com.galderel.qbmfjc.R.mipmap.ic_vivo_launcher)
        } else if ("vivo" == "xiaomi") {
            icon.setImageResource(com.galderel.qbmfjc.R.mipmap.ic_m_launcher)
        } else {
            icon.setImageResource(com.galderel.adlib.R.mipmap.ic_launcher)
        }
    }
}
