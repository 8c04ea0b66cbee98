package com.squareup.android.util.impl;

public final class BuildConfig {
    public static final Integer REGISTER_VERSION_CODE = 5300000;
}
