package com.meldadex.ledger.data;

public final class SealedBaseSingleton extends SealedBase {

   /**
    * The only instance. It holds no state, so compare it by reference.
    */
   public static final SealedBaseSingleton INSTANCE = new SealedBaseSingleton();

}
