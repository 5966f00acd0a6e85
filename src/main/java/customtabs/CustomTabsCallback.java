package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder contract of the callback that a custom tabs client hands to the service.
 */
public interface CustomTabsCallback extends IInterface {

   /**
    * Client-side base. asInterface gives back the local callback for its own binder and a proxy for
    * a remote one.
    */
   public abstract static class Stub extends Binder implements CustomTabsCallback {
      static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

      public Stub() {
         this.attachInterface(this, DESCRIPTOR);
      }

      public static CustomTabsCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         }
         IInterface local = binder.queryLocalInterface(DESCRIPTOR);
         if (local instanceof CustomTabsCallback) {
            return (CustomTabsCallback) local;
         }
         return new Proxy(binder);
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      static class Proxy implements CustomTabsCallback {
         final IBinder remote;

         Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return remote;
         }
      }
   }
}
