/*
 * Drives CustomTabsService.Stub directly with hand-built parcels, as a binder client would, and
 * checks both the arguments each method receives and the reply it writes. The anonymous stub
 * appends every argument it gets, in order, to calls, and builds its result from them, so the
 * tests read calls by index. call() writes the interface token and the arguments, rewinds,
 * transacts, then rewinds the reply and consumes its exception header. Separate tests cover the
 * descriptor query and a parcel carrying another interface's token.
 */
package customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The service stub turns each transaction's parcel into a call and writes its reply. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceTest {
    /**
     * Every transaction except the interface query must begin with this token.
     */
    static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    /** A caller's implementation: it keeps each call's arguments and answers from them. */
    final List<Object> calls = new ArrayList<>();
    /**
     * addAll on a non-empty list returns true, so each boolean method replies 1 once its arguments
     * are stored.
     */
    final CustomTabsService.Stub service = new CustomTabsService.Stub() {
        public Bundle extraCommand(String name, Bundle args) {
            calls.addAll(Arrays.asList(name, args));
            // The name "none" returns null, which lets a test see the reply's absent-bundle flag.
            return name.equals("none") ? null : args;
        }

        public boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) {
            return calls.addAll(Arrays.asList(callback, url, extras, others));
        }

        public int postMessage(CustomTabsCallback callback, String message, Bundle extras) {
            calls.addAll(Arrays.asList(callback, message, extras));
            // The odd value 7 shows that the int result passes through unchanged.
            return 7;
        }

        public boolean setSessionUri(CustomTabsCallback callback, Uri uri) {
            return calls.addAll(Arrays.asList(callback, uri));
        }

        public boolean updateVisuals(CustomTabsCallback callback, Bundle bundle) {
            return calls.addAll(Arrays.asList(callback, bundle));
        }

        public boolean validateRelationship(CustomTabsCallback callback, int relation, Uri origin, Bundle extras) {
            return calls.addAll(Arrays.asList(callback, relation, origin, extras));
        }

        public boolean warmup(long flags) {
            return calls.add(flags);
        }

        public boolean newSession(CustomTabsCallback callback) {
            return calls.add(callback);
        }
    };
    /**
     * An empty callback stub; only its identity matters, as checked with assertSame.
     */
    final CustomTabsCallback.Stub callback = new CustomTabsCallback.Stub() {
    };

    interface Writer {
        void write(Parcel data);
    }

    /** Sends one transaction as a client would and returns the reply, read past its status. */
    Parcel call(int code, String descriptor, Writer writer) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        writer.write(data);
        // Rewinding lets the stub read from the token onward.
        data.setDataPosition(0);
        assertTrue(service.transact(code, data, reply, 0));
        reply.setDataPosition(0);
        // readException consumes the status header and would throw if the stub had written an
        // exception, leaving the reply at the result.
        reply.readException();
        return reply;
    }

    static void writeBundle(Parcel data, Bundle bundle) {
        // A present bundle is preceded by 1. Tests write a bare 0 where a value is absent, and the
        // stub records that as null.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
    }

    static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("key", value);
        return bundle;
    }

    @Test
    public void eachCallReceivesItsArgumentsInOrderAndRepliesItsResult() throws Exception {
        Uri uri = Uri.parse("https://example.org/a");
        // Code 2 carries a long of 42 and records it as calls[0].
        assertEquals(1, call(2, DESCRIPTOR, d -> d.writeLong(42L)).readInt());
        // Code 3 carries only the callback binder.
        assertEquals(1, call(3, DESCRIPTOR, d -> d.writeStrongBinder(callback)).readInt());
        // Code 4 carries the callback, a present uri, an extras bundle and a typed list of
        // bundles, recorded as calls[2..5].
        assertEquals(1, call(4, DESCRIPTOR, d -> {
            d.writeStrongBinder(callback);
            d.writeInt(1);
            uri.writeToParcel(d, 0);
            writeBundle(d, bundle("extras"));
            d.writeTypedList(Arrays.asList(bundle("other")));
        }).readInt());
        // Codes 6 and 7 each carry the callback and an absent value (0), recorded as callback,
        // null.
        assertEquals(1, call(6, DESCRIPTOR, d -> {
            d.writeStrongBinder(callback);
            d.writeInt(0);
        }).readInt());
        assertEquals(1, call(7, DESCRIPTOR, d -> {
            d.writeStrongBinder(callback);
            d.writeInt(0);
        }).readInt());
        // Code 8 carries a message string and a bundle, and replies the 7 the stub returns.
        assertEquals(7, call(8, DESCRIPTOR, d -> {
            d.writeStrongBinder(callback);
            d.writeString("hello");
            writeBundle(d, bundle("message"));
        }).readInt());
        // Code 9 carries relation 2, a present uri and absent extras.
        assertEquals(1, call(9, DESCRIPTOR, d -> {
            d.writeStrongBinder(callback);
            d.writeInt(2);
            d.writeInt(1);
            uri.writeToParcel(d, 0);
            d.writeInt(0);
        }).readInt());

        assertEquals(42L, calls.get(0));
        assertSame(callback, calls.get(1));
        assertSame(callback, calls.get(2));
        assertEquals(uri, calls.get(3));
        assertEquals("extras", ((Bundle) calls.get(4)).getString("key"));
        assertEquals("other", ((List<Bundle>) calls.get(5)).get(0).getString("key"));
        // Indexes 6–11 cover codes 6, 7 and the start of code 8; the message bundle follows at 12.
        assertEquals(Arrays.asList(callback, null, callback, null, callback, "hello"), calls.subList(6, 12));
        assertEquals("message", ((Bundle) calls.get(12)).getString("key"));
        assertEquals(Arrays.asList(callback, 2, uri, null), calls.subList(13, 17));
    }

    @Test
    public void extraCommandRepliesItsBundleOrAFlagForNone() throws Exception {
        Parcel reply = call(5, DESCRIPTOR, d -> {
            d.writeString("echo");
            writeBundle(d, bundle("args"));
        });
        // The reply holds 1 for a present bundle, then the bundle itself.
        assertEquals(1, reply.readInt());
        assertEquals("args", Bundle.CREATOR.createFromParcel(reply).getString("key"));

        reply = call(5, DESCRIPTOR, d -> {
            d.writeString("none");
            d.writeInt(0);
        });
        // A null result is written as a single 0.
        assertEquals(0, reply.readInt());
        // calls holds echo, its bundle, none, null, so indexes 0, 2 and 3 are the two names and
        // the absent args.
        assertEquals(Arrays.asList("echo", "none", null), Arrays.asList(calls.get(0), calls.get(2), calls.get(3)));
    }

    @Test
    public void interfaceQueryAnswersTheDescriptor() throws Exception {
        Parcel reply = Parcel.obtain();
        // The interface query needs no token and replies with the descriptor string.
        assertTrue(service.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        reply.setDataPosition(0);
        assertEquals(DESCRIPTOR, reply.readString());
    }

    @Test
    public void aParcelForAnotherInterfaceIsRefused() throws Exception {
        try {
            // The callback interface's token fails the stub's interface check, which throws a
            // SecurityException.
            call(2, "android.support.customtabs.ICustomTabsCallback", d -> d.writeLong(1L));
            fail();
        } catch (SecurityException expected) {
            // An empty calls list shows that no method ran.
            assertTrue(calls.isEmpty());
        }
    }
}
