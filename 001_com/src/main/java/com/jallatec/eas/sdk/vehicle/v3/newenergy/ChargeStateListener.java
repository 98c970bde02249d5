/*
 * Defines a callback interface whose three methods carry a ChargeState reference and int level and
 * status values to another process. A caller wraps a binder with Stub.asInterface. Each Proxy
 * method writes the descriptor token and its one argument, sends the call, and only checks the
 * reply for a remote exception, since nothing is returned. The receiving Stub checks the token,
 * decodes the argument, calls its implementation and writes the no-exception header. Through
 * registerChargeState the receiver obtains a ChargeState it can query with calls of its own.
 */
package com.jallatec.eas.sdk.vehicle.v3.newenergy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface. Its codes are 1 for registerChargeState, 2 for onChargeLevelChanged and 3
 * for onChargeStatusChanged, which is not declaration order. Stub and Proxy must keep that
 * mapping.
 */
public interface ChargeStateListener extends IInterface
{
  public void registerChargeState(ChargeState chargeState)
    throws RemoteException;

  public void onChargeStatusChanged(int status)
    throws RemoteException;

  public void onChargeLevelChanged(int level)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements ChargeStateListener
  {
    public Stub()
    {
      // attachInterface records this object under the descriptor, so the queryLocalInterface call
      // in asInterface returns this Stub itself to a caller in the same process and no parceling
      // happens.
      attachInterface(this, "com.jallatec.sdk.openapi.newenergy.IChargeStateListener");
    }

    public static ChargeStateListener asInterface(IBinder obj)
    {
      if (obj == null)
        return null;
      IInterface iin = obj.queryLocalInterface("com.jallatec.sdk.openapi.newenergy.IChargeStateListener");
      if ((iin != null) && (iin instanceof ChargeStateListener))
        return (ChargeStateListener)iin;
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder()
    {
      // A Stub is its own binder, while a Proxy returns the remote one.
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      case 1:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IChargeStateListener");
        // ChargeState.Stub.asInterface turns the strong binder into a ChargeState. A null binder
        // gives null, and a binder from another process gives a ChargeState Proxy whose getters
        // make their own transactions back to the sender.
        registerChargeState(ChargeState.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 3:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IChargeStateListener");
        onChargeStatusChanged(data.readInt());
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IChargeStateListener");
        onChargeLevelChanged(data.readInt());
        reply.writeNoException();
        return true;
      case INTERFACE_TRANSACTION:
        // interface transaction: answer with the descriptor
        reply.writeString("com.jallatec.sdk.openapi.newenergy.IChargeStateListener");
        return true;
      }
    }

    // no default implementation is provided
    public static ChargeStateListener getDefaultImpl()
    {
      return null;
    }

    static final class Proxy implements ChargeStateListener
    {
      private IBinder remote;

      Proxy(IBinder remoteBiner)
      {
        this.remote = remoteBiner;
      }

      @Override
      public final IBinder asBinder()
      {
        return this.remote;
      }

      @Override
      public final void registerChargeState(ChargeState chargeState)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IChargeStateListener");
          // Sends the ChargeState's binder, or null when chargeState is null, so the receiving
          // side gets null as well.
          data.writeStrongBinder(chargeState != null ? chargeState.asBinder() : null);
          // For a void method the reply carries only the exception header. readException rethrows
          // whatever the implementation threw remotely; otherwise the method just returns.
          if ((!this.remote.transact(1, data, reply, 0)) && (ChargeStateListener.Stub.getDefaultImpl() != null))
            ChargeStateListener.Stub.getDefaultImpl().registerChargeState(chargeState);
          else
            reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void onChargeStatusChanged(int status)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IChargeStateListener");
          data.writeInt(status);
          // The status int is the only value after the token; the Stub's case 3 reads it back with
          // readInt.
          if ((!this.remote.transact(3, data, reply, 0)) && (ChargeStateListener.Stub.getDefaultImpl() != null))
            ChargeStateListener.Stub.getDefaultImpl().onChargeStatusChanged(status);
          else
            reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void onChargeLevelChanged(int level)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IChargeStateListener");
          data.writeInt(level);
          if ((!this.remote.transact(2, data, reply, 0)) && (ChargeStateListener.Stub.getDefaultImpl() != null))
            ChargeStateListener.Stub.getDefaultImpl().onChargeLevelChanged(level);
          else
            reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
