/*
 * Wraps a remote IBinder and runs synchronous transactions on it.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy implements RemoteService, IInterface {
   public final IBinder remote;

   public BinderProxy(IBinder remote) {
      this.remote = remote;
   }

   public final IBinder asBinder() {
      return this.remote;
   }

   /**
    * The request parcel is recycled on every path. The reply is recycled only if a
    * RuntimeException is thrown; otherwise it is returned and the caller owns it. readException
    * rethrows any exception the remote side wrote.
    */
   public final Parcel transactForResult(Parcel data, int transactionCode) throws RemoteException {
      Parcel reply = Parcel.obtain();

      Parcel response;
      try {
         this.remote.transact(transactionCode, data, reply, 0);
         reply.readException();
         response = reply;
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return response;
   }
}
