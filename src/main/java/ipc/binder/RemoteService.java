package ipc.binder;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * A remote service reached through a binder transaction.
 */
public interface RemoteService {
    Parcel transactForResult(Parcel data, int transactionCode) throws RemoteException;
}
