/*
 * Binder interface for a Custom Tabs service, identified by the descriptor
 * "android.support.customtabs.ICustomTabsService". Implementations extend Stub and supply the
 * eight methods. Stub.onTransact decodes each incoming call by its transaction code, reads the
 * arguments in a fixed order, calls the matching method, then writes a no-exception marker
 * followed by the result. Callback arguments arrive as binders and are wrapped by
 * CustomTabsCallback.Stub.asInterface. Every nullable Uri or Bundle argument is preceded by an int
 * flag, where nonzero means the object follows in the parcel.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsService extends IInterface {
   Bundle extraCommand(String commandName, Bundle args) throws RemoteException;

   boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException;

   int postMessage(CustomTabsCallback callback, String message, Bundle extras) throws RemoteException;

   boolean setSessionUri(CustomTabsCallback callback, Uri uri) throws RemoteException;

   boolean updateVisuals(CustomTabsCallback callback, Bundle bundle) throws RemoteException;

   boolean validateRelationship(CustomTabsCallback callback, int relation, Uri origin, Bundle extras) throws RemoteException;

   boolean warmup(long flags) throws RemoteException;

   boolean newSession(CustomTabsCallback callback) throws RemoteException;

   public abstract static class Stub extends Binder implements CustomTabsService {
      public Stub() {
         // Registers this object as the local implementation for the descriptor, so a caller in
         // the same process can get it back from queryLocalInterface without going through a
         // parcel.
         this.attachInterface(this, "android.support.customtabs.ICustomTabsService");
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // INTERFACE_TRANSACTION is handled in the else branch, which only replies with the
         // descriptor.
         if (code != INTERFACE_TRANSACTION) {
            Bundle bundle = null;
            Uri uri = null;
            boolean result;
            // Codes 2 to 9 map in turn to warmup, newSession, mayLaunchUrl, extraCommand,
            // updateVisuals, setSessionUri, postMessage and validateRelationship. The read order
            // in each case must match the order the caller wrote.
            switch(code) {
            case 2:
               // enforceInterface throws a SecurityException if the caller wrote a different
               // descriptor token.
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               result = this.warmup(data.readLong());
               reply.writeNoException();
               // Boolean results go back as 1 for true and 0 for false.
               reply.writeInt(result ? 1 : 0);
               return true;
            case 3:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               result = this.newSession(CustomTabsCallback.Stub.asInterface(data.readStrongBinder()));
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case 4:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               CustomTabsCallback launchCallback = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
               // The flag 0 means a null Uri, and nothing more is read for this argument.
               if (data.readInt() != 0) {
                  uri = Uri.CREATOR.createFromParcel(data);
               } else {
                  uri = null;
               }

               if (data.readInt() != 0) {
                  bundle = Bundle.CREATOR.createFromParcel(data);
               }

               // The last argument is a typed list of Bundles, read after the optional Uri and
               // Bundle.
               result = this.mayLaunchUrl(launchCallback, uri, bundle, data.createTypedArrayList(Bundle.CREATOR));
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case 5:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               String commandName = data.readString();
               // bundle is still null at this point, so commandArgs stays null unless the flag
               // that follows is nonzero.
               Bundle commandArgs = bundle;
               if (data.readInt() != 0) {
                  commandArgs = Bundle.CREATOR.createFromParcel(data);
               }

               Bundle commandResult = this.extraCommand(commandName, commandArgs);
               reply.writeNoException();
               // The result Bundle is written after a presence flag: 1 and then the Bundle, or 0
               // alone when the result is null.
               if (commandResult != null) {
                  reply.writeInt(1);
                  commandResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
               } else {
                  reply.writeInt(0);
               }

               return true;
            case 6:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               CustomTabsCallback visualsCallback = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
               Bundle visuals = bundle;
               if (data.readInt() != 0) {
                  visuals = Bundle.CREATOR.createFromParcel(data);
               }

               result = this.updateVisuals(visualsCallback, visuals);
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case 7:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               CustomTabsCallback sessionCallback = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
               if (data.readInt() != 0) {
                  uri = Uri.CREATOR.createFromParcel(data);
               } else {
                  uri = null;
               }

               result = this.setSessionUri(sessionCallback, uri);
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case 8:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               CustomTabsCallback messageCallback = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
               String message = data.readString();
               Bundle messageExtras = bundle;
               if (data.readInt() != 0) {
                  messageExtras = Bundle.CREATOR.createFromParcel(data);
               }

               int postResult = this.postMessage(messageCallback, message, messageExtras);
               reply.writeNoException();
               // The int result is returned unchanged, unlike the boolean cases.
               reply.writeInt(postResult);
               return true;
            case 9:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               CustomTabsCallback relationCallback = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
               // The relation int comes before the Uri flag, so it must be read first.
               int relation = data.readInt();
               if (data.readInt() != 0) {
                  uri = Uri.CREATOR.createFromParcel(data);
               } else {
                  uri = null;
               }

               Bundle relationExtras = bundle;
               if (data.readInt() != 0) {
                  relationExtras = Bundle.CREATOR.createFromParcel(data);
               }

               result = this.validateRelationship(relationCallback, relation, uri, relationExtras);
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            default:
               // Unknown codes go to Binder's default handling.
               return super.onTransact(code, data, reply, flags);
            }
         } else {
            reply.writeString("android.support.customtabs.ICustomTabsService");
            return true;
         }
      }

      @Override
      public IBinder asBinder() {
         // Returns itself, since this object is the binder that serves the calls.
         return this;
      }
   }
}
