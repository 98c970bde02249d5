/*
 * Defines a Binder interface for six driving values fetched from another process: four ints, a
 * long and a float. A caller holds a Proxy around the remote binder. Each Proxy method writes the
 * interface token, sends the method's code as a blocking call, and reads the exception header and
 * then the value with the read method that matches the Stub's write. A Stub subclass implements
 * the getters, and its onTransact maps each code to one of them and writes the result behind the
 * no-exception header. Proxy and Stub share no state beyond the descriptor string and the code
 * numbering.
 */
package com.jallatec.eas.sdk.vehicle.v3.newenergy;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for driving values. Codes 1 to 6 follow declaration order, and Stub and Proxy
 * must agree on them and on the descriptor.
 */
public interface DrivingInfo extends IInterface
{
  public int getSpeed()
    throws RemoteException;

  public int getRemainingRange()
    throws RemoteException;

  public long getDrivingTime()
    throws RemoteException;

  public int getAverageSpeed()
    throws RemoteException;

  public int getTripDistance()
    throws RemoteException;

  public float getFuelConsumption()
    throws RemoteException;

  /**
   * Serving side: a concrete subclass implements the six getters, and onTransact dispatches each
   * incoming code to one of them.
   */
  public static abstract class Stub extends Binder
    implements DrivingInfo
  {
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        // Codes without a case go to Binder's own handling.
        return super.onTransact(code, data, reply, flags);
      case 1:
        // Throws SecurityException when the token the caller wrote first differs from this
        // descriptor, so the getter is not called.
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
        int i = getSpeed();
        reply.writeNoException();
        reply.writeInt(i);
        return true;
      case 2:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
        // i was declared in case 1. The switch block shares one scope, so cases 2, 4 and 5 assign
        // it without redeclaring it and would need their own declaration if case 1 were removed.
        i = getRemainingRange();
        reply.writeNoException();
        reply.writeInt(i);
        return true;
      case 3:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
        // The value is written as a long, so Proxy must read it with readLong. A type change must
        // update both sides.
        long lo = getDrivingTime();
        reply.writeNoException();
        reply.writeLong(lo);
        return true;
      case 4:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
        i = getAverageSpeed();
        reply.writeNoException();
        reply.writeInt(i);
        return true;
      case 5:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
        i = getTripDistance();
        reply.writeNoException();
        reply.writeInt(i);
        return true;
      case 6:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
        float f = getFuelConsumption();
        reply.writeNoException();
        // writeFloat pairs with readFloat in the Proxy's getFuelConsumption; any other read there
        // would misplace the value.
        reply.writeFloat(f);
        return true;
      // It falls out of the switch to the descriptor write below.
      case INTERFACE_TRANSACTION:
        // interface transaction: answer with the descriptor
      }
      // Only INTERFACE_TRANSACTION arrives here, because every other case returns; the reply is
      // the bare descriptor with no exception header.
      reply.writeString("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
      return true;
    }

    // no default implementation is provided
    public static DrivingInfo getDefaultImpl()
    {
      // With null here, the fallback condition in each Proxy method is false, and a transact call
      // that returns false still goes on to readException.
      return null;
    }

    static final class Proxy implements DrivingInfo
    {
      /**
       * The binder every call is sent through, set once in the constructor.
       */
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
      public final int getSpeed()
        throws RemoteException
      {
        // Both parcels come from Android's pool, and the finally block recycles them even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
          // The token must come first because the Stub's enforceInterface reads it before anything
          // else. Flag 0 makes transact block until the Stub has written its reply.
          if ((!this.remote.transact(1, data, reply, 0)) && (DrivingInfo.Stub.getDefaultImpl() != null))
            return DrivingInfo.Stub.getDefaultImpl().getSpeed();
          // readException consumes the no-exception header or rethrows the remote exception. It
          // must come before readInt, or the int would be read from the header's position.
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final int getRemainingRange()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
          if ((!this.remote.transact(2, data, reply, 0)) && (DrivingInfo.Stub.getDefaultImpl() != null))
            return DrivingInfo.Stub.getDefaultImpl().getRemainingRange();
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final long getDrivingTime()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
          if ((!this.remote.transact(3, data, reply, 0)) && (DrivingInfo.Stub.getDefaultImpl() != null))
            return DrivingInfo.Stub.getDefaultImpl().getDrivingTime();
          reply.readException();
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final int getAverageSpeed()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
          if ((!this.remote.transact(4, data, reply, 0)) && (DrivingInfo.Stub.getDefaultImpl() != null))
            return DrivingInfo.Stub.getDefaultImpl().getAverageSpeed();
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final int getTripDistance()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
          if ((!this.remote.transact(5, data, reply, 0)) && (DrivingInfo.Stub.getDefaultImpl() != null))
            return DrivingInfo.Stub.getDefaultImpl().getTripDistance();
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final float getFuelConsumption()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IDrivingInfo");
          if ((!this.remote.transact(6, data, reply, 0)) && (DrivingInfo.Stub.getDefaultImpl() != null))
            return DrivingInfo.Stub.getDefaultImpl().getFuelConsumption();
          reply.readException();
          // readFloat takes back the float written in case 6 unchanged, with no scaling on either
          // side.
          return reply.readFloat();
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
