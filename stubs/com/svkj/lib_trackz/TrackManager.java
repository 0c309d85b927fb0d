// Stand-in for the tracking library: its switch and ad app id come from a settings file.
package com.svkj.lib_trackz;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class TrackManager {
    private static TrackManager instance;

    public final AdBean adBean = new AdBean();
    private boolean allEnable;

    public static class AdBean {
        public String appId;
    }

    private TrackManager() {
        Properties settings = new Properties();
        try (InputStream in = TrackManager.class.getClassLoader().getResourceAsStream("trackz_settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("trackz_settings.properties unreadable", e);
        }
        allEnable = Boolean.parseBoolean(settings.getProperty("allEnable"));
        adBean.appId = settings.getProperty("appId");
    }

    public static synchronized TrackManager getInstance() {
        if (instance == null) instance = new TrackManager();
        return instance;
    }

    public boolean isAllEnable() {
        return allEnable;
    }
}
