/*
 * Declares the Binder interface for registering and unregistering invalidation callbacks and for
 * broadcasting invalidated table names.
 */
package androidx.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService extends IInterface {
   /**
    * Replacing each '$' gives the dotted name that the proxy writes as its interface token.
    */
   String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

   int registerCallback(IMultiInstanceInvalidationCallback callback, String packageName) throws RemoteException;

   void unregisterCallback(IMultiInstanceInvalidationCallback callback, int callbackId) throws RemoteException;

   void broadcastInvalidation(int callbackId, String[] tables) throws RemoteException;
}
