/*
 * Keeps onboarding flags in the onboarding_prefs file behind a lazily created singleton, and
 * shouldShowStartupTips reads two boolean keys that default to false when absent.
 */
package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 新手引导本地存储（基于 SharedPreferences）
 */
public final class OnboardingStore {

    private static final String PREFS_NAME = "onboarding_prefs";

    /**
     * Uses the same double-checked locking as the other stores, and only the application context
     * reaches the constructor.
     */
    public static OnboardingStore getInstance(Context context) {
        if (instance == null) {
            synchronized (OnboardingStore.class) {
                if (instance == null) instance = new OnboardingStore(context.getApplicationContext());
            }
        }
        return instance;
    }

    public final SharedPreferences prefs;
    /** The same onboarding_prefs as prefs. */
    public final SharedPreferences preferences;

    public static volatile OnboardingStore instance;

    public OnboardingStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences = prefs;
    }

    /** True while either profile start-up tip has not been shown yet. */
    public boolean shouldShowStartupTips() {
        // Example: with only profile_home_setting_tip set true, the second key still reads false
        // and the result is true. It turns false once both keys are true.
        return !prefs.getBoolean("profile_home_setting_tip", false) || !prefs.getBoolean("profile_field_config_tip", false);
    }
}
