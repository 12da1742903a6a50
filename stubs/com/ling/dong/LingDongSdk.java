// Stand-in for the LingDong widget SDK's entry point: it keeps the context the Application hands it.
package com.ling.dong;

import android.content.Context;

public final class LingDongSdk {
    private static Context context;

    private LingDongSdk() {
    }

    public static void init(Context context) {
        LingDongSdk.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
