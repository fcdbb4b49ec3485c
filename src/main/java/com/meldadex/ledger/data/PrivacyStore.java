/*
 * Stores privacy consent in privacy_prefs and mirrors it in agreedFlow, which starts from the
 * stored privacy_agreed value (false when absent). setAgreed writes the flag and a timestamp, then
 * sets the flow to true so suspended collectors resume.
 */
package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 隐私保护本地存储（基于 SharedPreferences）
 */
public final class PrivacyStore {

    private static final String PREFS_NAME = "privacy_prefs";

    public static PrivacyStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrivacyStore.class) {
                if (instance == null) instance = new PrivacyStore(context.getApplicationContext());
            }
        }
        return instance;
    }

    public final SharedPreferences prefs;

    /** Whether consent is stored; screens that must wait for consent suspend on it. */
    public final MutableStateFlow<Boolean> agreedFlow;

    public static volatile PrivacyStore instance;

    public PrivacyStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // This is read once, at construction. Later writes made straight to prefs without
        // setAgreed do not reach agreedFlow.
        agreedFlow = StateFlowKt.MutableStateFlow(prefs.getBoolean("privacy_agreed", false));
    }

    /** Records consent: privacy_agreed and the time it was given. */
    public void setAgreed() {
        // apply() writes asynchronously, so the flow update below does not wait for the disk
        // write.
        prefs.edit().putBoolean("privacy_agreed", true).putLong("agreed_timestamp", System.currentTimeMillis()).apply();
        agreedFlow.setValue(true);
    }
}
