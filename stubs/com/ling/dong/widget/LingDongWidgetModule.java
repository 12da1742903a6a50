// Stand-in for the LingDong widget SDK's widget module: one module whose config lists the widget
// styles it offers.
package com.ling.dong.widget;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class LingDongWidgetModule {
    private static final LingDongWidgetModule INSTANCE = new LingDongWidgetModule();

    private final Config config = new Config();

    private LingDongWidgetModule() {
    }

    public static LingDongWidgetModule getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        private final List<String> styles = Collections.unmodifiableList(Arrays.asList("small", "medium", "large"));

        public List<String> getStyles() {
            return styles;
        }
    }
}
