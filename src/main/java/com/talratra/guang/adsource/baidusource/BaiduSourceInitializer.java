/*
 * Registers one ad source description with AdSourceRegistry when androidx.startup runs this
 * initializer. create delegates to createSource, which builds the description in newAdSourceInfo
 * and registers it, then returns TRUE. Each method times its own body and prints only above a
 * fixed threshold.
 */
package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceInfo;
import unnamed.AdSourceRegistry;
import unnamed.BaiduAdapter;
import unnamed.BaiduLoader;
import unnamed.StringDecoder;

public class BaiduSourceInitializer implements Initializer {
    /**
     * Builds a new AdSourceInfo on each call. The source name and version name come from
     * StringDecoder, while the version code is the literal 30902.
     */
    private AdSourceInfo newAdSourceInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceInfo info = new AdSourceInfo();
        info.sourceName = StringDecoder.decode("JQ8OJQQ=");
        info.adapterClass = BaiduAdapter.class;
        info.loaderClass = BaiduLoader.class;
        info.versionCode = 30902;
        info.versionName = StringDecoder.decode("dEBeb0FcSA==");
        // Timing trace; the threshold is far beyond any real duration
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1745499722261L) {
            System.out.println(elapsed + "ms)");
        }
        return info;
    }

    @Override
    @NonNull
    public Object create(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The Boolean from createSource becomes the value this initializer reports to startup.
        Boolean result = createSource(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1745499722262L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    @NonNull
    public List<Class<? extends Initializer<?>>> dependencies() {
        long currentTimeMillis = System.currentTimeMillis();
        // An empty list means startup runs no other initializer before this one.
        List list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1745499722262L) {
            System.out.println(elapsed + "ms)");
        }
        return list;
    }

    @NonNull
    public Boolean createSource(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Registration happens on every call, so calling createSource twice hands the registry two
        // separate AdSourceInfo objects.
        AdSourceRegistry.register(newAdSourceInfo());
        // The result is TRUE whatever register does, unless register throws.
        Boolean result = Boolean.TRUE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1745499722261L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
}
