/*
 * Reacts to the selected tab index by showing the matching fragment in MainActivity's frame
 * layout, animating the background toward that tab's color and setting the status bar's light
 * mode. Each tab fragment is created on first use and cached on the activity. Switching hides the
 * current fragment instead of removing it, so tabs keep their state. After a switch it may request
 * an interstitial ad, unless the activity has asked to skip one.
 */
package app.listener;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.quaretro.day.ui.MainActivity;
import com.quaretro.day.ui.home.HomeFragment;
import com.quaretro.day.ui.mine.MineFragment;
import com.quaretro.day.ui.theater.TheaterFragment;
import com.quaretro.day.ui.video.VideoFragment;
import com.galderel.adlib.R;
import app.util.ToastHelper;
import app.ads.AdLoader;

/**
 * 监听器类 TAB监听
 */
public final class MainTabObserver implements Observer {
    public final MainActivity mainActivity;

    @Override
    public final void onChanged(Object obj) {
        int tab = (Integer) obj;
        Fragment targetFragment;
        // Index 0 to 3 picks home, theater, video and mine; any other value leaves targetFragment
        // null, so nothing changes at all, including skipTabAd.
        if (tab != 0) {
            if (tab != 1) {
                if (tab != 2) {
                    if (tab != 3) {
                        targetFragment = null;
                    } else {
                        // Created only on the first visit; later visits reuse the same instance
                        // held by the activity.
                        if (mainActivity.mineFragment == null) {
                            mainActivity.mineFragment = new MineFragment();
                        }
                        targetFragment = mainActivity.mineFragment;
                        // Mine and theater share one target color with light status bar mode on,
                        // while home and video share the other color with it off; each animation
                        // starts from currentBackgroundColor.
                        mainActivity.animateBackgroundColor(mainActivity.currentBackgroundColor, Color.WHITE);

                        ToastHelper.setStatusBarLightMode(mainActivity, true);

                    }
                } else {
                    if (mainActivity.videoFragment == null) {
                        mainActivity.videoFragment = new VideoFragment();
                    }
                    targetFragment = mainActivity.videoFragment;
                    mainActivity.animateBackgroundColor(mainActivity.currentBackgroundColor, Color.BLACK);

                    ToastHelper.setStatusBarLightMode(mainActivity, false);

                }
            } else {
                if (mainActivity.theaterFragment == null) {
                    mainActivity.theaterFragment = new TheaterFragment();
                }
                targetFragment = mainActivity.theaterFragment;
                mainActivity.animateBackgroundColor(mainActivity.currentBackgroundColor, Color.WHITE);

                ToastHelper.setStatusBarLightMode(mainActivity, true);

            }
        } else {
            if (mainActivity.homeFragment == null) {
                mainActivity.homeFragment = new HomeFragment();
            }
            targetFragment = mainActivity.homeFragment;
            mainActivity.animateBackgroundColor(mainActivity.currentBackgroundColor, Color.BLACK);

            ToastHelper.setStatusBarLightMode(mainActivity, false);

        }
        if (targetFragment != null) {
            Fragment fragment = mainActivity.currentFragment;
            // There are three cases: with nothing shown yet the target is added; if the target is
            // already shown no transaction runs; otherwise the current fragment is hidden and the
            // target is shown or added.
            if (fragment == null || fragment == targetFragment) {
                if (fragment == null) {
                    // The fragment's simple class name is used as its tag.
                    mainActivity.fragmentManager.beginTransaction().add(R.id.frameLayout, targetFragment, targetFragment.getClass().getSimpleName()).commit();
                    mainActivity.currentFragment = targetFragment;
                }
            } else {
                FragmentTransaction beginTransaction = mainActivity.fragmentManager.beginTransaction();
                if (targetFragment.isAdded()) {
                    // commitAllowingStateLoss lets the switch go through even after the activity's
                    // state has been saved, at the risk of the change being lost on restore.
                    beginTransaction.hide(mainActivity.currentFragment).show(targetFragment).commitAllowingStateLoss();
                } else {
                    beginTransaction.hide(mainActivity.currentFragment).add(R.id.frameLayout, targetFragment, targetFragment.getClass().getSimpleName()).commitAllowingStateLoss();
                }
                mainActivity.currentFragment = targetFragment;
            }

            // 标记跳过时本次不展示插屏，之后恢复展示
            if (!mainActivity.skipTabAd) {
                // The second argument is the tab index plus 3, so tab 0 passes 3 and tab 3 passes
                // 6.
                AdLoader.getInstance().loadAd(mainActivity, tab + 3, "首页点击TAB切换展示插屏", null);
            }
            // Cleared whenever a tab was matched, even when the current tab is reselected, so a
            // skip covers one change only.
            mainActivity.skipTabAd = false;
        }
    }

    public MainTabObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
