package com.quavinex.liuliangbao.app;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
