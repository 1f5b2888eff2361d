/*
 * Accepts a package name only with a non-empty source and at least two dot-separated segments each
 * starting with a letter, e.g. "com.app" passes, "app" and "1x.y" fail.
 */
package com.lannevel.union.sdk.utils;

import android.text.TextUtils;

/**
 * 应用包名校验.
 */
public final class PkgInstallUtils {

    /** 来源平台已知且包名是 a.b 形式的合法包名时才认可. */
    public static boolean isMatchPkgName(String pkgName, String source) {
        return !TextUtils.isEmpty(source) && pkgName != null
                && pkgName.matches("[A-Za-z]\\w*(\\.[A-Za-z]\\w*)+");
    }
}
