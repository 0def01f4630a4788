/*
 * One class plays many unrelated roles: the int c, set once at construction, names the role, and
 * the untyped slots d and e hold that role's collaborators. Each interface method casts d and e to
 * the types its role expects and forwards to them, so a method should only be called on an
 * instance built for the matching role, otherwise the casts can fail with ClassCastException. The
 * methods b, s, toString, zza_4, zzb_2 and zzc switch on c to pick their behaviour, while the
 * other methods ignore c. Some roles work on state that is also guarded elsewhere, such as the ep0
 * queue in role 24 and the kd0 loader used by zza_6.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64OutputStream;
import android.view.MotionEvent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class l11 implements m11, lu0, c2.b_2, p1.e_2, yx0, vx0, t30, zu, xf, lx0, o50, mp0,
        OnCompleteListener {
    /**
     * Role selector. Most constructors hard-code it, for example 17 for the video view, 18 for the
     * native-JS message and 19 for the map-backed role, while the (int, Object, Object) and
     * (Object, Object, int) constructors take it from the caller.
     */
    public final int c;
    /**
     * First untyped slot, whose type depends on c: for example the ByteArrayOutputStream buffer in
     * the Base64 role, or a Map in role 19. toString in role 6 sets it to null.
     */
    public Object d;
    /**
     * Second untyped slot, typed by c like d. In the Base64 role it wraps d, so bytes written to e
     * land encoded in d.
     */
    public Object e;

    /**
     * Any n other than 11 builds the Base64 pair, but toString reads it only when n is 6. An n of
     * 11 instead seeds d with BigInteger.ONE and e with "0", which e() returns.
     */
    public l11(int n) {
        c = n;
        if (n != 11) {
            // URL-safe Base64 without line wrapping
            d = new ByteArrayOutputStream(4096);
            e = new Base64OutputStream((ByteArrayOutputStream) d, 10);
        } else {
            d = BigInteger.ONE;
            e = "0";
        }
    }

    /**
     * Stores both slots unchanged under a caller-chosen role, so the values must match what the
     * methods for role n cast them to.
     */
    public l11(int n, Object source, Object target) {
        c = n;
        this.d = source;
        this.e = target;
    }

    /**
     * Role 26 fills only e and leaves d null.
     */
    public l11(dn0 provider) {
        c = 26;
        e = provider;
    }

    /**
     * Role 0 keeps the template in e. d is computed once here from template.C() through q11.a, not
     * on each use.
     */
    public l11(h41 template) {
        c = 0;
        e = template;
        d = q11.a(template.C());
    }

    /**
     * Role 19: d starts as an empty ConcurrentHashMap that h and i add to, so puts from different
     * threads stay consistent. e is the manager whose b executor j uses.
     */
    public l11(ha0 manager) {
        c = 19;
        this.e = manager;
        this.d = new ConcurrentHashMap<>();
    }

    public l11(r80 view) {
        c = 17;
        e = view;
        d = "_videoMediaView";
    }

    /**
     * Role 28 rejects a primitive class that is not a key of keyManager.b, except Void, which is
     * accepted even when absent. c() later reads the key manager from d.
     */
    public l11(e.i_2 keyManager, Class<?> primitiveClass) {
        c = 28;
        if (!((Map) keyManager.b).keySet().contains(primitiveClass)) {
            if (!Void.class.equals(primitiveClass)) {
                throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s", new Object[]{keyManager.toString(), primitiveClass.getName()}));
            }
        }
        d = keyManager;
        e = primitiveClass;
    }

    public l11(Object source, Object target) {
        c = 9;
        this.d = source;
        this.e = target;
    }

    /**
     * The argument order differs from the (int, Object, Object) constructor: the first argument
     * goes to e and the second to d.
     */
    public l11(Object target, Object source, int i) {
        c = i;
        e = target;
        d = source;
    }

    public l11(String name, zzalr payload) {
        c = 4;
        this.d = name;
        this.e = payload;
    }

    /**
     * Role 3: e is a track array with one slot per format, which f fills. The equal lengths let f
     * index both with the same i.
     */
    public l11(List formats) {
        c = 3;
        d = formats;
        e = new a0_2[formats.size()];
    }

    /**
     * Role 18: d is the fixed message name that b passes, together with params, to the iu
     * receiver.
     */
    public l11(Map params) {
        c = 18;
        d = "sendMessageToNativeJs";
        e = params;
    }

    public l11(UUID uuid, byte[] data) {
        c = 2;
        d = uuid;
        e = data;
    }

    @Override
    public final void E(final g1.a_2 adError) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((xl) d).f(adError.a());
        } catch (final RemoteException ex) {
            n1.a0_2.h("", ex);
        }
    }

    @Override
    public final void a(final Object o) {
        final String name = (String) d;
        final String value = (String) e;
        ((h1.b_2) o).s(name, value);
    }

    @Override
    public final void b(final Object o) {
        // Only roles 24, 18 and 13 act; any other role ignores the result o.
        switch (c) {
            default:
                break;
            case 24:
                final Void ignored = (Void) o;
                final ep0 queue = (ep0) e;
                // Under the queue's monitor, clears queue.d and puts the item in d back at the
                // front of queue.c. It then calls queue.b() only when queue.e equals 1.
                synchronized (queue) {
                    queue.d = null;
                    queue.c.addFirst((rm0) d);
                    if (queue.e == 1) {
                        queue.b();
                    }
                }
                break;
            case 18:
                final Map params = (Map) e;
                ((iu) o).e((String) d, params);
                break;
            case 13:
                final lz loaded = (lz) o;
                final nz owner = (nz) e;
                final List futures = loaded.a;
                final vx0 callback = (vx0) d;
                // A null or empty futures list skips the chain and submits a gy0 for the callback
                // to owner.a.
                if (futures == null || futures.isEmpty()) {
                    owner.a.execute(new gy0(callback, 22));
                } else {
                    // Otherwise the chain starts from b5_2.z1(null). For each future in list
                    // order, the previous chain is passed to b5_2.p1 with an ic0 for Throwable,
                    // and that result to b5_2.O1 with an mz for the future, all on owner.a. The
                    // last chain goes to b5_2.S1 with a bz.
                    zx0 chain = b5_2.z1(null);
                    for (final zx0 future : (List<zx0>) futures) {
                        chain = b5_2.O1(b5_2.p1(chain, Throwable.class, new ic0(callback, 3), owner.a),
                                new mz(owner, callback, future, 0), owner.a);
                    }
                    b5_2.S1(chain, new bz(owner, callback, 17, 0), owner.a);
                }
                break;
        }
    }

    /**
     * The key manager from d.m() turns serializedFormat into a q71 with K, passes it to e0 and
     * gets a key from G. The returned f41 then carries d's p() text, the key's b() bytes and d's
     * n() value.
     */
    public final f41 c(final zzgno serializedFormat) throws GeneralSecurityException {
        try {
            if (false) {
                throw (zzgpi) null;
            }
            final m81 keyManager = ((e.i_2) d).m();
            final q71 format = keyManager.K(serializedFormat);
            keyManager.e0(format);
            final q71 key = keyManager.G(format);
            final q61 builder = f41.y();
            final String typeUrl = ((e.i_2) d).p();
            builder.h();
            f41.E((f41) builder.d, typeUrl);
            final zzgno value = key.b();
            builder.h();
            f41.F((f41) builder.d, value);
            final zzgjt materialType = ((e.i_2) d).n();
            builder.h();
            f41.G((f41) builder.d, materialType);
            return (f41) builder.f();
        } catch (final zzgpi ex) {
            throw new GeneralSecurityException("Unexpected proto", ex);
        }
    }

    public final void d(final lp0 listener) {
        final ay0 executor = (ay0) e;
        // Submits an iq built from d through the executor in e, then hands the resulting future to
        // b5_2.S1 with the listener wrapped in an f8, on the same executor.
        b5_2.S1(((dx0) executor).b(new iq((ne0) d, 5)), new f8(14, listener), (ay0) e);
    }

    /**
     * Synchronized read of e as a String; in role 11 it starts as "0".
     */
    public final synchronized String e() {
        return (String) e;
    }

    /**
     * Relies on the role-3 constructor, so e's length matches d's size. For each index it asks
     * output.g for a track, using the generator's d value and 3. It passes the mime check (CEA-608
     * or CEA-708 only) to b5_2.k1 and stores the track in e[i].
     */
    public final void f(final m_2 output, final p4_2 idGenerator) {
        int i = 0;
        while (i < ((a0_2[]) e).length) {
            idGenerator.a();
            idGenerator.b();
            final a0_2 trackOutput = output.g(idGenerator.d, 3);

            final u5 format = (u5) ((List) d).get(i);
            final String mimeType = format.k;
            b5_2.k1("Invalid closed caption mime type provided: ".concat(String.valueOf(mimeType)),
                    "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType));
            String id = format.a;
            // A format without an id takes the generator's e value, read after a further b() call.
            if (id == null) {
                idGenerator.b();
                id = idGenerator.e;
            }
            // Only the id, the mime type and four other format fields are copied into the new u5.
            final t4_2 builder = new t4_2();
            builder.a = id;
            builder.j = mimeType;
            builder.d = format.d;
            builder.c = format.c;
            builder.B = format.C;
            builder.l = format.m;
            trackOutput.d(new u5(builder));
            ((a0_2[]) e)[i] = trackOutput;
            ++i;
        }
    }

    @Override
    public final void g(final int i) {
        ((cs) d).d(new RuntimeException(androidx.concurrent.futures.a_2.j("onConnectionSuspended: ", i)));
    }

    public final void h(final String s, final String s2) {
        ((Map) d).put(s, s2);
    }

    public final void i(final zn0 response) {
        ((Map) d).put("aai", response.w);
        if ((Boolean) m1.r_2.d.c.a(zd.Y5) && !TextUtils.isEmpty(response.n0)) {
            ((Map) d).put("rid", response.n0);
        }
    }

    public final void j() {
        ((ha0) e).b.execute(new ga0(this, 1));
    }

    @Override
    public final void m(final boolean b) {
        // Ignores b. Sends the bridge in d a new map with messageType "htmlLoaded" and the id from
        // the params in e; a missing id is put as null.
        final j70 bridge = (j70) d;
        final Map params = (Map) e;
        final HashMap message = new HashMap();
        message.put("messageType", "htmlLoaded");
        message.put("id", (String) params.get("id"));
        bridge.b.b(message);
    }

    @Override
    public final void n(final Bundle bundle) {
        // Ignores the bundle and passes the y() result of the service held in e's d to d.c. A
        // DeadObjectException goes to d.d instead of being thrown.
        try {
            if (false) {
                throw (DeadObjectException) null;
            }
            ((cs) d).c((si) ((za) ((z1.j_2) e).d).y());
        } catch (DeadObjectException ex) {
            ((cs) d).d(ex);
        }
    }

    @Override
    public final void onComplete(final Task task) {
        final yt0 owner = (yt0) d;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) e;
        // Removes the TaskCompletionSource in e from owner.e under owner.f's lock, whatever the
        // task's outcome.
        synchronized (owner.f) {
            owner.e.remove(taskCompletionSource);
        }
    }

    @Override // p1.e_2
    public final Object onSuccess(final Object o) {
        gm result = null;
        final p1.z_2 ad = (p1.z_2) o;
        // A null ad is logged, reported to d through c, and makes the method return null.
        // Otherwise the ad goes to d.j2 inside a pl, and a new gm around e is returned.
        // RemoteExceptions on either path are only logged.
        if (ad == null) {
            n1.a0_2.j("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ((xl) d).c("Adapter returned null.");
            } catch (final RemoteException ex) {
                n1.a0_2.h("", ex);
            }
        } else {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ((xl) d).j2(new pl(ad));
            } catch (final RemoteException ex) {
                n1.a0_2.h("", ex);
            }
            result = new gm((zk) e);
        }
        return result;
    }

    @Override
    public final void s(Throwable th) {
        switch (c) {
            default:
                // Any role other than 24, 18 and 13 records th on the event in e, calls R(false)
                // on it and hands the event to the tracker in d.
                final jq0 tracker = (jq0) d;
                final gq0 event = (gq0) e;
                event.S(th);
                event.R(false);
                tracker.a(event);
                break;
            case 24:
                // Clears queue.d under the same lock as b but, unlike b, does not put the item
                // back.
                synchronized (((ep0) e)) {
                    ((ep0) e).d = null;
                }
                break;
            case 18:
                break;
            case 13:
                ((vx0) d).s(th);
                as.e.execute(new gy0((nz) e, 23));
                break;
        }
    }

    @Override
    public final String toString() {
        // Only role 6 returns encoded text; every other role falls back to Object.toString.
        switch (c) {
            case 6:
                String str = "";
                try {
                    ((Base64OutputStream) e).close();
                } catch (IOException ex) {
                    n1.a0_2.h("HashManager: Unable to convert to Base64.", ex);
                }
                try {
                    try {
                        ((ByteArrayOutputStream) d).close();
                        // Base64 output is ASCII, so the default charset yields the same text.
                        str = ((ByteArrayOutputStream) d).toString();
                    } catch (IOException ex) {
                        n1.a0_2.h("HashManager: Unable to convert to Base64.", ex);
                    }
                    return str;
                } finally {
                    // Both slots are cleared even on the normal return, so the text can be
                    // produced only once per instance.
                    d = null;
                    e = null;
                }
            default:
                break;
        }
        return super.toString();
    }

    @Override
    public final void y(final MotionEvent motionEvent) {
    }

    @Override
    public final void z(final boolean flag, final Context context, final g10 listener) throws zzdex {
        // Passes flag to the adapter's b, then compares controller.d's e with flag zd.v0. Below
        // that value it calls m1() on the delegate; otherwise it calls u3 with the context wrapped
        // in j2.b_2. Any Throwable becomes a zzfaf, which is logged and rethrown as zzdex carrying
        // the original cause. The listener argument is unused.
        final xf0 controller = (xf0) d;
        final if0 holder = (if0) e;
        try {
            ((oo0) holder.b).b(flag);
            if (((ur) controller.d).e < (Integer) m1.r_2.d.c.a(zd.v0)) {
                final oo0 adapter = (oo0) holder.b;
                try {
                    adapter.a.m1();
                } catch (Throwable throwable) {
                    throw new zzfaf(throwable);
                }
            } else {
                final oo0 adapter = (oo0) holder.b;
                try {
                    adapter.a.u3(new j2.b_2(context));
                } catch (Throwable throwable) {
                    throw new zzfaf(throwable);
                }
            }
        } catch (final zzfaf ex) {
            n1.a0_2.i("Cannot show interstitial.");
            throw new zzdex(ex.getCause());
        }
    }

    @Override
    public final ly0 zza_3() {
        final yx0 source = (yx0) d;
        final byte[] array = (byte[]) e;
        final AtomicInteger counter = cu.w;
        final ly0 inner = source.zza_3();
        // Returns an au built from a tv0 over the bytes in e, their length, and the ly0 from the
        // yx0 in d.
        return new au(new tv0(array), array.length, inner);
    }

    @Override
    public final zx0 zza_6() {
        final dn0 provider = (dn0) d;
        final xn request = (xn) e;
        final kd0 loader = (kd0) provider.e;
        final vd timeoutFlag = zd.c9;
        final long longValue = (Long) m1.r_2.d.c.a(timeoutFlag);
        // Under the loader's lock, only the first call sets loader.d, stores its request in
        // loader.k and calls a(). Later calls ignore their own request. Every call passes
        // loader.c, the zd.c9 value in milliseconds and loader.i to b5_2.P1.
        synchronized (loader) {
            final zx0 result;
            if (loader.d)
                result = b5_2.P1(loader.c, longValue, TimeUnit.MILLISECONDS, loader.i);
            else {
                loader.d = true;
                loader.k = request;
                loader.a();
                result = b5_2.P1(loader.c, longValue, TimeUnit.MILLISECONDS, loader.i);
                // Only the first call attaches the kc0 listener, run on as.f.
                result.a(new kc0(loader, 2), as.f);
            }
            return result;
        }
    }

    @Override
    public final Object zza_5() {
        final yd flags = (yd) d;
        final wd setting = (wd) e;
        final SharedPreferences sharedPreferences = flags.e;
        final vd flag = (vd) setting;
        final int type = flag.d;
        final String key = flag.b;
        final Object defaultValue = flag.c;
        // The getter is chosen by flag.d: 0 boolean, 1 int, 2 long, 3 float, anything else string.
        // The default in flag.c must have the matching boxed type or the cast throws
        // ClassCastException. For example, type 2 with default 0L returns getLong(key, 0L).
        switch (type) {
            default: {
                return sharedPreferences.getString(key, (String) defaultValue);
            }
            case 3: {
                return sharedPreferences.getFloat(key, (Float) defaultValue);
            }
            case 2: {
                return sharedPreferences.getLong(key, (Long) defaultValue);
            }
            case 1: {
                return sharedPreferences.getInt(key, (Integer) defaultValue);
            }
            case 0: {
                return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
            }
        }
    }

    @Override
    public final JSONObject zza_4() {
        // Role 17 returns null. Every other role returns d cast to JSONObject, so d must then be
        // one or null.
        switch (c)
        {
            case 17:
                return null;
            default:
                return (JSONObject) d;
        }
    }

    @Override
    public final void zza() {
        final zf0 owner = (zf0) d;
        final ge request = (ge) e;
        final q9 proxy = (he) (ie) owner.b;
        // Fills the Parcel from owner.b's H2 with the request via s9.e, then passes it to n4 with
        // 1.
        final Parcel parcel = proxy.H2();
        s9.e(parcel, request);
        proxy.n4(parcel, 1);
    }

    @Override
    public final JSONObject zzb_2() {
        // The mirror of zza_4: returns d only in role 15 and null otherwise.
        switch (c)
        {
            case 15:
                return (JSONObject) d;
            default:
                return null;
        }
    }

    @Override
    public final void zzc() {
        switch (c)
        {
            case 10:
                final dq player = (dq) e;
                if ((Boolean) m1.r_2.d.c.a(zd.l0)) {
                    synchronized (player.b.l) {
                    }
                }
                return;
            default:
                // Every role but 10 calls e on the r80's f with the name in d, skipping the call
                // when f is null; role 17 supplies "_videoMediaView".
                final m60 f = ((r80) e).f;
                if (f != null) {
                    f.e((String) d);
                }
                return;
        }
    }
}
