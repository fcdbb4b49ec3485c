/*
 * Provides three fixed instances, DARK, LIGHT and AUTO, which differ only by identity because the
 * class has no fields.
 */
package com.meldadex.ledger.data;

public final class SystemBarAppearance {

   public static final SystemBarAppearance DARK = new SystemBarAppearance();
   public static final SystemBarAppearance LIGHT = new SystemBarAppearance();
   public static final SystemBarAppearance AUTO = new SystemBarAppearance();

}
