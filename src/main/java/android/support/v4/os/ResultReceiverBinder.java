/*
 * Receives result calls arriving over Binder and hands each one to the ResultReceiver in receiver.
 * onTransact unpacks the first call code into a result code and an optional Bundle and routes them
 * through send, which forwards them to receiver. Other codes go to Binder's own handling.
 */
package android.support.v4.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder-side stub for IResultReceiver that receives result calls, keeping a ResultReceiver in receiver.
 */
public final class ResultReceiverBinder extends Binder implements IResultReceiver {

   public static final int e = 0;
   public final ResultReceiver receiver;

   public ResultReceiverBinder(ResultReceiver resultReceiver) {
      super();
      this.receiver = resultReceiver;
      // Registering this object under the descriptor means an in-process caller that asks for the
      // interface gets this object back.
      this.attachInterface(this, IResultReceiver.DESCRIPTOR);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final void send(int resultCode, Bundle resultData) {
      this.receiver.send(resultCode, resultData);
   }

   @Override
   public final boolean onTransact(int code, Parcel parcel, Parcel parcel1, int flags) throws RemoteException {
      String descriptor = IResultReceiver.DESCRIPTOR;
      // Only codes in the call range carry an interface token, so system codes such as the
      // interface query are not checked.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
         parcel.enforceInterface(descriptor);
      }

      if (code == IBinder.INTERFACE_TRANSACTION) {
         parcel1.writeString(descriptor);
         return true;
      } else if (code != IBinder.FIRST_CALL_TRANSACTION) {
         return super.onTransact(code, parcel, parcel1, flags);
      } else {
         // The result is read from the parcel and passed on to the receiver.
         int resultCode = parcel.readInt();
         Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
         // A leading int says whether a Bundle follows; 0 means none follows, so send gets null.
         Bundle resultData = parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
         this.send(resultCode, resultData);
         return true;
      }

   }
}
