/*
 * Defines a Binder interface whose seven methods return charge values from another process: two
 * ints, three longs and two booleans. A caller gets a ChargeState from Stub.asInterface, which
 * wraps a remote binder in a Proxy. Each Proxy method writes the interface token, sends its code
 * as a blocking call, and reads the exception header and then the typed value. On the serving side
 * a Stub subclass implements the methods, and onTransact checks the token, calls the matching one
 * and writes its result. Booleans travel as ints, 1 for true and 0 for false.
 */
package com.jallatec.eas.sdk.vehicle.v3.newenergy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for reading charge values. Each method has one transaction code, 1 to 7 in
 * declaration order. Stub and Proxy must use the same codes and the same descriptor string.
 */
public interface ChargeState extends IInterface
{
  public int getChargeLevel()
    throws RemoteException;

  public int getChargeStatus()
    throws RemoteException;

  public long getChargeTime()
    throws RemoteException;

  public long getRemainingTime()
    throws RemoteException;

  public long getChargedEnergy()
    throws RemoteException;

  public boolean isCharging()
    throws RemoteException;

  public boolean isConnected()
    throws RemoteException;

  /**
   * Serving side: a concrete subclass implements the seven methods, and onTransact turns each
   * incoming code into a call on one of them.
   */
  public static abstract class Stub extends Binder
    implements ChargeState
  {
    /**
     * Returns null for a null binder. If the binder carries this descriptor in the same process,
     * that object is returned and calls skip parceling; otherwise calls go through Proxy.
     */
    public static ChargeState asInterface(IBinder obj)
    {
      if (obj == null)
        return null;
      IInterface iin = obj.queryLocalInterface("com.jallatec.sdk.openapi.newenergy.IChargeState");
      // The instanceof test keeps the cast from failing when an object attached under this
      // descriptor does not implement ChargeState; such a binder is wrapped in a Proxy instead.
      if ((iin != null) && (iin instanceof ChargeState))
        return (ChargeState)iin;
      return new Proxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        // Codes without a case go to Binder's own handling, whose return value tells the caller
        // whether the code was handled.
        return super.onTransact(code, data, reply, flags);
      // Each case checks the interface token, calls the implementation, then writes the
      // no-exception header before the value. Proxy reads them back in that same order.
      case 1:
        // enforceInterface reads the token the Proxy wrote first and throws SecurityException when
        // it differs from this descriptor, so the getter never runs for such a call.
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IChargeState");
        int chargeLevel = getChargeLevel();
        reply.writeNoException();
        reply.writeInt(chargeLevel);
        return true;
      case 2:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IChargeState");
        int chargeStatus = getChargeStatus();
        reply.writeNoException();
        reply.writeInt(chargeStatus);
        return true;
      case 3:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IChargeState");
        long lo = getChargeTime();
        reply.writeNoException();
        reply.writeLong(lo);
        return true;
      case 4:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IChargeState");
        // lo was declared under case 3. All cases share the switch block's scope, so cases 4 and 5
        // assign it without redeclaring it, and removing case 3 would leave them without a
        // declaration.
        lo = getRemainingTime();
        reply.writeNoException();
        reply.writeLong(lo);
        return true;
      case 5:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IChargeState");
        lo = getChargedEnergy();
        reply.writeNoException();
        reply.writeLong(lo);
        return true;
      case 6:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IChargeState");
        boolean result = isCharging();
        reply.writeNoException();
        // The boolean goes as an int, 1 for true and 0 for false; the Proxy treats any nonzero int
        // as true.
        reply.writeInt(result ? 1 : 0);
        return true;
      case 7:
        data.enforceInterface("com.jallatec.sdk.openapi.newenergy.IChargeState");
        result = isConnected();
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      // It falls out of the switch to the descriptor write below.
      case INTERFACE_TRANSACTION:
        // interface transaction: answer with the descriptor
      }
      // Only INTERFACE_TRANSACTION arrives here, since every numbered case and default return
      // first; the reply is the bare descriptor with no exception header before it.
      reply.writeString("com.jallatec.sdk.openapi.newenergy.IChargeState");
      return true;
    }

    // no default implementation is provided
    public static ChargeState getDefaultImpl()
    {
      // With null here, the fallback condition in every Proxy method is false, so a transact call
      // that returns false still goes on to readException and the value read.
      return null;
    }

    static final class Proxy implements ChargeState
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
      public final int getChargeLevel()
        throws RemoteException
      {
        // Both parcels come from Android's pool. The finally block recycles them even when
        // transact or readException throws, so no path keeps them out of the pool.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          // The token goes first because the Stub's enforceInterface reads it before anything
          // else.
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IChargeState");
          // Flag 0 makes a two-way call: transact blocks until the Stub has written its answer
          // into reply.
          if ((!this.remote.transact(1, data, reply, 0)) && (ChargeState.Stub.getDefaultImpl() != null))
            return ChargeState.Stub.getDefaultImpl().getChargeLevel();
          // readException consumes the header from writeNoException, or rethrows the exception the
          // remote side wrote in its place. It must come before readInt, or the int would be read
          // from the header's position.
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
      public final int getChargeStatus()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IChargeState");
          if ((!this.remote.transact(2, data, reply, 0)) && (ChargeState.Stub.getDefaultImpl() != null))
            return ChargeState.Stub.getDefaultImpl().getChargeStatus();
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
      public final long getChargeTime()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IChargeState");
          if ((!this.remote.transact(3, data, reply, 0)) && (ChargeState.Stub.getDefaultImpl() != null))
            return ChargeState.Stub.getDefaultImpl().getChargeTime();
          reply.readException();
          // readLong matches the writeLong in the Stub's case 3; reading an int here would take
          // only part of the value.
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final long getRemainingTime()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IChargeState");
          if ((!this.remote.transact(4, data, reply, 0)) && (ChargeState.Stub.getDefaultImpl() != null))
            return ChargeState.Stub.getDefaultImpl().getRemainingTime();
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
      public final long getChargedEnergy()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IChargeState");
          if ((!this.remote.transact(5, data, reply, 0)) && (ChargeState.Stub.getDefaultImpl() != null))
            return ChargeState.Stub.getDefaultImpl().getChargedEnergy();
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
      public final boolean isCharging()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          boolean _result = false;
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IChargeState");
          if ((!this.remote.transact(6, data, reply, 0)) && (ChargeState.Stub.getDefaultImpl() != null))
          {
            return ChargeState.Stub.getDefaultImpl().isCharging();
          }
          reply.readException();
          // Decodes the int from case 6: 1 sets true, 0 keeps the false default, and any other
          // nonzero value also gives true.
          if (reply.readInt() != 0)
            _result = true;
          return _result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final boolean isConnected()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          boolean _result = false;
          data.writeInterfaceToken("com.jallatec.sdk.openapi.newenergy.IChargeState");
          if ((!this.remote.transact(7, data, reply, 0)) && (ChargeState.Stub.getDefaultImpl() != null))
          {
            return ChargeState.Stub.getDefaultImpl().isConnected();
          }
          reply.readException();
          if (reply.readInt() != 0)
            _result = true;
          return _result;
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
