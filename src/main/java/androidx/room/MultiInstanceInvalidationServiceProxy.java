/*
 * Implements the invalidation service by writing each call's arguments into a Parcel and sending
 * them through remote with codes 1, 2 and 3. Register and unregister wait for a reply and rethrow
 * any remote exception. Broadcast is sent one-way.
 */
package androidx.room;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy: each call is packed into a Parcel and sent through the binder in remote, which
 * must be set before any call.
 */
public final class MultiInstanceInvalidationServiceProxy implements IMultiInstanceInvalidationService {
   public IBinder remote;

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   @Override
   public final int registerCallback(IMultiInstanceInvalidationCallback callback, String packageName) throws RemoteException {
      // Both pooled parcels are recycled in the finally block, so they return to the pool even
      // when transact or a read throws.
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      int result;
      try {
         // This token must match the descriptor that the service side enforces.
         _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
         _data.writeStrongInterface(callback);
         _data.writeString(packageName);
         this.remote.transact(1, _data, _reply, 0);
         // Any exception written by the service is rethrown here, before the int result is read.
         _reply.readException();
         result = _reply.readInt();
      } finally {
         _reply.recycle();
         _data.recycle();
      }

      return result;
   }

   @Override
   public final void unregisterCallback(IMultiInstanceInvalidationCallback callback, int callbackId) throws RemoteException {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();

      try {
         _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
         _data.writeStrongInterface(callback);
         _data.writeInt(callbackId);
         this.remote.transact(2, _data, _reply, 0);
         _reply.readException();
      } finally {
         _reply.recycle();
         _data.recycle();
      }
   }

   @Override
   public final void broadcastInvalidation(int callbackId, String[] tables) throws RemoteException {
      Parcel _data = Parcel.obtain();

      try {
         _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
         _data.writeInt(callbackId);
         _data.writeStringArray(tables);
         // FLAG_ONEWAY makes this a one-way call, so no reply parcel is passed and nothing is read
         // back.
         this.remote.transact(3, _data, null, IBinder.FLAG_ONEWAY);
      } finally {
         // Only the request parcel exists here, because the one-way call has no reply.
         _data.recycle();
      }

   }
}
