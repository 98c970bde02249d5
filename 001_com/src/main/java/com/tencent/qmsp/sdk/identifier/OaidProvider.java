/*
 * Adapts DeviceIds to the IVendor contract. init stores the context and callback and initializes
 * DeviceIds. requestIds then reports the support flag, OAID and AAID through that callback from a
 * new thread. The direct getters return empty strings and isSync is false, so real ids arrive only
 * through the callback.
 */
package com.tencent.qmsp.sdk.identifier;

import android.content.Context;

import com.tencent.qmsp.sdk.base.IVendor;
import com.tencent.qmsp.sdk.base.IVendorCallback;

public class OaidProvider implements IVendor {
   private Context context = null;
   private IVendorCallback callback = null;

   @Override
   public String getOaid() {
      return "";
   }

   @Override
   public void init(Context context, IVendorCallback callback) {
      this.context = context;
      this.callback = callback;
      DeviceIds.init(context);
   }

   @Override
   public String getAaid() {
      return "";
   }

   // Ids are delivered asynchronously through the callback after a short delay.
   @Override
   public void requestIds() {
      (new Thread(new Runnable() {
         @Override
         public void run() {
            try {
               // DeviceIds is queried only after this one-second wait; if init was never called
               // the callback is null and nothing is reported.
               Thread.sleep(1000L);
               if (OaidProvider.this.callback != null) {
                  OaidProvider.this.callback.onResult(DeviceIds.isSupported(), DeviceIds.getOaid(OaidProvider.this.context), DeviceIds.getAaid(OaidProvider.this.context));
               }
            } catch (Exception e) {
               // Any exception, including interruption of the sleep, is reported as unsupported
               // with null ids.
               if (OaidProvider.this.callback != null) {
                  OaidProvider.this.callback.onResult(false, null, null);
               }

               e.printStackTrace();
            }

         }
      })).start();
   }

   @Override
   public boolean isSync() {
      return false;
   }

   @Override
   public boolean isSupported() {
      return DeviceIds.isSupported();
   }

   @Override
   public void release() {
   }
}
