/*
 * Orders splash ads by cpm, highest first, by comparing b's value against a's with Double.compare.
 */
package com.lannevel.union.sdk.utils;

import com.lannevel.union.sdk.UnionSplashAd;

import java.util.Comparator;

/**
 * cpm 高的排在前面; 没有或无法解析的 cpm 按 0 算.
 */
public final class ComparatorSort implements Comparator<UnionSplashAd> {

    @Override
    public int compare(UnionSplashAd a, UnionSplashAd b) {
        return Double.compare(cpm(b), cpm(a));
    }

    private static double cpm(UnionSplashAd ad) {
        try {
            // A null cpm throws NullPointerException and text like "abc" throws
            // NumberFormatException; both are RuntimeExceptions and count as 0.
            return Double.parseDouble(ad.getCpm());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
