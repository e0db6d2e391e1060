/*
 * Defines a one-method Binder interface that reports whether the device is rooted. A client Proxy
 * and a server Stub agree on call code 1 and on the descriptor string. The Proxy packs the call
 * into parcels, and the Stub's onTransact unpacks it and delegates to
 * RootDetectionService.ServiceBinder. The answer travels as an int, 1 for true and 0 for false.
 */
package app.main.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torlanix.security.RootDetectionService;

public interface IRootDetectionService extends IInterface {

    abstract class Stub extends Binder implements IRootDetectionService {
        public static final int VERSION = 0;

        public static final class Proxy implements IRootDetectionService {
            /**
             * Must be assigned before isRooted runs; Proxy has no constructor and never sets it
             * itself.
             */
            public IBinder remote;

            @Override
            public final boolean isRooted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.torlanix.IRootDetectionService");
                    // Flag 0 makes the call synchronous, so reply is filled by the time transact
                    // returns.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote, and must precede readInt so
                    // the reply is read in the order it was written.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels return to the pool on every path, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }
        }

        public Stub() {
            // Registers this object under the descriptor, so an in-process lookup with the same
            // string gets it back directly.
            attachInterface(this, "com.torlanix.IRootDetectionService");
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int i10, Parcel parcel, Parcel parcel2, int i11) throws RemoteException {
            // Codes 1 to 16777215 must carry the token that Proxy writes; enforceInterface throws
            // SecurityException when it does not match.
            if (i10 >= 1 && i10 <= 16777215) {
                parcel.enforceInterface("com.torlanix.IRootDetectionService");
            }
            // INTERFACE_TRANSACTION: reply with the interface descriptor
            if (i10 == 1598968902) {
                parcel2.writeString("com.torlanix.IRootDetectionService");
                return true;
            }
            // Any code other than 1 and the descriptor query falls through to Binder's default
            // handling.
            if (i10 != 1) {
                return super.onTransact(i10, parcel, parcel2, i11);
            }
            // Only a Stub that is a RootDetectionService.ServiceBinder can answer; for any other
            // subclass this cast throws ClassCastException.
            boolean rooted = ((RootDetectionService.ServiceBinder) this).isRooted();
            parcel2.writeNoException();
            parcel2.writeInt(rooted ? 1 : 0);
            return true;
        }
    }

    boolean isRooted() throws RemoteException;
}
