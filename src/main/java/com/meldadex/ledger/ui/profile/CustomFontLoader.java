package com.meldadex.ledger.ui.profile;

/**
 * The shared INSTANCE is built with 1 passed to AnnouncementManager.
 */
public final class CustomFontLoader extends AnnouncementManager {

    public static final CustomFontLoader INSTANCE = new CustomFontLoader(1);

    public CustomFontLoader(int i) {
        super(i);
    }
}
