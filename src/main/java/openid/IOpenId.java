package openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenId extends IInterface {

    static abstract class Stub extends Binder implements IOpenId {
        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
        private static final int TRANSACTION_queryId = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public static IOpenId asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from this process returns its own object. A remote binder is wrapped in a
            // Proxy that marshals each call.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IOpenId))
            {
                return (IOpenId) iin;
            }
            return new Stub.Proxy(obj);
        }

        public static class Proxy implements IOpenId {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String queryId(String pkg, String appid, String type)
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try
                {
                    // The interface token comes first, then pkg, appid and type. The remote side
                    // must read them in this exact order.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeString(appid);
                    data.writeString(type);
                    remote.transact(Stub.TRANSACTION_queryId, data, reply, 0);
                    // Rethrows any exception reported by the remote side before the result string
                    // is read.
                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    // RemoteException is checked. rethrow passes it through unchanged without a
                    // throws clause on queryId.
                    throw rethrow(e);
                } finally {
                    // Both parcels are recycled on every path, including when an exception is
                    // thrown.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            // Rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

}
