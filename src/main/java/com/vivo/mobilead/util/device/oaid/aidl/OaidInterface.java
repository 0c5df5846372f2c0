/*
 * Defines a binder interface with two calls, getOAID and isSupport, plus a stub and proxy for
 * reaching a remote service. asInterface returns the local object when the binder is local and
 * implements this interface; otherwise it wraps the binder in OaidProxy. Each proxy call writes an
 * interface token into a request parcel and sends a fixed transaction code. It then reads an
 * exception marker and the result from the reply. If transact returns false and a static
 * defaultImpl is set, the call goes to that object instead.
 */
package com.vivo.mobilead.util.device.oaid.aidl;

import app.strings.StringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidInterface extends IInterface {
    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;

    abstract class OaidStub extends Binder implements OaidInterface {
        public static OaidInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 57));
            // A null or foreign local interface means calls cannot be made directly on a local
            // object, so they go through a proxy that marshals parcels.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OaidInterface)) {
                return new OaidProxy(iBinder);
            }
            return (OaidInterface) queryLocalInterface;
        }

        public static OaidInterface getDefaultImpl() {
            return OaidProxy.defaultImpl;
        }

        public static class OaidProxy implements OaidInterface {
            private IBinder remote;

            /**
             * Shared by every proxy and returned by getDefaultImpl; it is null until assigned, and
             * then proxy calls fall back on it.
             */
            public static OaidInterface defaultImpl;

            public OaidProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 197));
                    // Code 3 must match the server's getOAID transaction. The reply is read when
                    // transact succeeded or when there is no fallback, and readException rethrows
                    // any error the server wrote.
                    if (remote.transact(3, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readString();
                    }
                    return getDefaultImpl().getOAID();
                } finally {
                    // Recycling in finally returns both parcels to the pool on every path,
                    // including returns and thrown exceptions.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{
                            -127, -18, -125, -83, -52, -65, -54, -71, -105, -6,
                            -119, -24, -58, -107, -32, -112, -32, -116, -23, -124,
                            -31, -113, -5, -102, -24, -111, -43, -100, -40, -10,
                            -65, -5, -110, -10, -73, -34, -70, -42, -97, -15,
                            -123, -32, -110, -12, -107, -10, -109}, 226));
                    boolean z = false;
                    // Code 1 selects isSupport. The reply holds an int, and any non-zero value is
                    // read as true: 1 gives true, 0 gives false.
                    if (remote.transact(1, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    }
                    return getDefaultImpl().isSupport();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

}
