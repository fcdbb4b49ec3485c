package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

import shared.Companions;

/**
 * 新手引导本地存储（基于 SharedPreferences）
 */
public final class OnboardingStore {

    private static final String PREFS_NAME = "onboarding_prefs";

    public static final Companions COMPANION = new Companions(20);

    public final SharedPreferences prefs;

    public static volatile OnboardingStore instance;

    /**
     * Only opens onboarding_prefs. All reads and writes go through the public prefs field.
     */
    public OnboardingStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
