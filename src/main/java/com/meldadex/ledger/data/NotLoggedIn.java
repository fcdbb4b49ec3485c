/*
 * One shared SyncResult object with no fields, reached through INSTANCE.
 */
package com.meldadex.ledger.data;

public final class NotLoggedIn extends SyncResult {

   public static final NotLoggedIn INSTANCE = new NotLoggedIn();

}
