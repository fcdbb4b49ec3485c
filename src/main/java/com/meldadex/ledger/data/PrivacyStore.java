package com.meldadex.ledger.data;

import android.content.Context;
import android.content.SharedPreferences;

import shared.Companions;

/**
 * 隐私保护本地存储（基于 SharedPreferences）
 */
public final class PrivacyStore {

    private static final String PREFS_NAME = "privacy_prefs";

    public static final Companions COMPANION = new Companions(21);

    public final SharedPreferences prefs;

    public static volatile PrivacyStore instance;

    /**
     * Only opens privacy_prefs. ActionCallback kind 0 writes privacy_agreed and agreed_timestamp
     * here.
     */
    public PrivacyStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
