/*
 * Packs several callbacks into one class, with a type tag and two untyped slots, primary and
 * secondary, holding whatever the invoked method casts them to. An instance therefore works only
 * for the methods whose expected types it was built with, and a mismatched object makes the cast
 * throw ClassCastException. In the SQL statement role, primary carries the query text and
 * secondary an optional argument array that bindArgs binds by position. d_5 records a ping as a
 * row in the offline_buffered_pings table and then calls a sender obtained for the context. a_6
 * starts a shared connection once and hands back a future with a timeout.
 */
package app.offline;

import a9.g_2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.util.SparseArray;

import androidx.sqlite.db.SupportSQLiteProgram;

import com.google.android.gms.internal.ads.ay0;
import com.google.android.gms.internal.ads.et0;
import com.google.android.gms.internal.ads.fu1;
import com.google.android.gms.internal.ads.g40;
import com.google.android.gms.internal.ads.ga1;
import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.jh2;
import com.google.android.gms.internal.ads.m4_2;
import com.google.android.gms.internal.ads.mo1;
import com.google.android.gms.internal.ads.oy0;
import com.google.android.gms.internal.ads.p91;
import com.google.android.gms.internal.ads.ph1;
import com.google.android.gms.internal.ads.s01;
import com.google.android.gms.internal.ads.sy;
import com.google.android.gms.internal.ads.t01;
import com.google.android.gms.internal.ads.t70;
import com.google.android.gms.internal.ads.tu1;
import com.google.android.gms.internal.ads.u_2;
import com.google.android.gms.internal.ads.uf0;
import com.google.android.gms.internal.ads.v80;
import com.google.android.gms.internal.ads.vh2;
import com.google.android.gms.internal.ads.w70;
import com.google.android.gms.internal.ads.xy;
import com.google.android.gms.internal.ads.zd0;
import com.google.android.gms.internal.ads.zk;

import f7.q;

import g7.r_2;

import h7.h_2;

import i7.d1_2;
import i7.j0_2;
import i7.p1_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import t8.a1_2;
import t8.f0_2;
import t8.g0_2;
import t8.n_2;
import t8.y0_2;

public final class MultiBinder implements SqlStatementSource, fu1, ph1, v80, a9.c_2, ga1, p91, y0_2 {
    /**
     * Only d reads this tag, and it acts only when the tag is 8; the one-argument constructor also
     * compares it with 11.
     */
    public int type;
    /**
     * Holds the query String in the SQL role; for the other methods it is the first object they
     * cast and use.
     */
    public Object primary;
    /**
     * For bindArgs this is the Object array of arguments, or null; elsewhere it is the second
     * object a method casts.
     */
    public Object secondary;

    /**
     * Any type but 11 starts with an empty ConcurrentHashMap in primary and an AtomicInteger at
     * zero in secondary; type 11 leaves both null.
     */
    public MultiBinder(int type) {
        this.type = type;
        if (type != 11) {
            this.primary = new ConcurrentHashMap<>();
            this.secondary = new AtomicInteger(0);
        }
    }

    @Override
    public final la.a_2 a_6() {
        ay0 source = (ay0) this.primary;
        xy callback = (xy) this.secondary;
        // Dereferences primary, so a null source throws NullPointerException before any lock is
        // taken.
        source.getClass();
        zk timeoutFlag = hl.M9;
        // The value looked up for hl.M9 is unboxed to a long and passed to tu1.R as a millisecond
        // timeout, together with connection.a and connection.g.
        long timeoutMillis = (Long) r_2.d.c.a(timeoutFlag);
        oy0 connection = source.c;
        // Locking the connection makes the test and set of connection.b atomic, so two concurrent
        // callers cannot both start it.
        synchronized (connection) {
            la.a_2 future;
            // The connection is started only once; later calls wait on the same result.
            if (connection.b) {
                future = tu1.R(connection.a, timeoutMillis, TimeUnit.MILLISECONDS, connection.g);
            } else {
                // The flag is set before startup, so every later call takes the first branch.
                connection.b = true;
                connection.h = callback;
                // Re-locking the same monitor is reentrant in Java, so this nested block never
                // blocks the thread that already holds it.
                synchronized (connection) {
                    // connection.d is created only when it is absent, and v is then called on it.
                    if (connection.d == null) {
                        connection.d = new sy(connection.e, connection.f, connection, connection);
                    }

                    connection.d.v();
                }

                future = tu1.R(connection.a, timeoutMillis, TimeUnit.MILLISECONDS, connection.g);
                // The follow-up built from h_2 and the connection is attached only on the starting
                // call and runs on g40.f, so later calls do not add it again.
                future.h(new h_2(4, connection), g40.f);
            }

            return future;
        }
    }

    @Override
    public final void b(g_2 task) {
        // Removes secondary from owner.e while holding owner.f, which serializes the removal with
        // other code that locks owner.f.
        mo1 owner = (mo1) this.primary;
        a9.h_2 pending = (a9.h_2) this.secondary;
        synchronized (owner.f) {
            owner.e.remove(pending);
        }
    }

    @Override
    public final void c(Object o, m4_2 result) {
        // Forwards the request to target.f, with result and source.n wrapped together in a new
        // uf0.
        vh2 source = (vh2) this.primary;
        zd0 request = (zd0) this.secondary;
        jh2 target = (jh2) o;
        SparseArray items = source.n;
        target.f(request, new uf0(result, items));
    }

    /**
     * Takes a SQLiteDatabase as its argument and returns null after the insert and the sender
     * call.
     */
    @Override
    public final Object d_5(Object o) {
        s01 store = (s01) this.primary;
        t01 ping = (t01) this.secondary;
        SQLiteDatabase database = (SQLiteDatabase) o;
        store.getClass();
        ContentValues values = new ContentValues();
        values.put("timestamp", ping.b);
        values.put("gws_query_id", (String) ping.c);
        values.put("url", (String) ping.d);
        // The value is stored one below ping.a; for example, a ping.a of 1 is saved as 0.
        values.put("event_state", ping.a - 1);
        // Passing null as the null-column hack would skip an empty ContentValues, but four columns
        // are always set here.
        database.insert("offline_buffered_pings", (String) null, values);
        p1_2 util = q.A.c;
        Context context = store.a;
        j0_2 sender = p1_2.I(context);
        // When no sender is returned, the row stays stored and no call is made.
        if (sender != null) {
            try {
                sender.zze(new k8.b_2<>(context));
            } catch (RemoteException e) {
                // A RemoteException is logged and swallowed, so the inserted row is kept and the
                // method still returns null.
                d1_2.l("Failed to schedule offline ping sender.", e);
            }
        }

        return null;
    }

    @Override
    public final void d(Object o) {
        // Only type 8 passes secondary, as a w70, to the target's a; every other type returns
        // without doing anything.
        switch (this.type) {
            case 8:
                ((jh2) o).a((w70) this.secondary);
                return;
            default:
        }
    }

    @Override
    public final void bindArgs(SupportSQLiteProgram binder) {
        Object[] bindings = (Object[]) this.secondary;
        // With no argument array, nothing is bound.
        if (bindings != null) {
            int count = bindings.length;
            int position = 0;

            // Arguments are bound with 1-based indices.
            for (int bound = 0; position < count; ++position) {
                // bound rises once per element, either in the String branch or at the end of the
                // loop, so index is always position plus 1; for example, {null, "x", 7} binds null
                // at 1, "x" at 2 and 7 at 3.
                int index = bound + 1;
                Object value = bindings[position];
                if (value == null) {
                    binder.bindNull(index);
                } else {
                    double doubleValue;
                    if (value instanceof byte[]) {
                        binder.bindBlob(index, (byte[]) value);
                    } else {
                        long longValue;
                        if (value instanceof Float) {
                            // Float and Double both go through bindDouble, with a Float widened to
                            // double.
                            doubleValue = (double) (Float) value;
                            binder.bindDouble(index, doubleValue);
                        } else if (value instanceof Double) {
                            doubleValue = (Double) value;
                            binder.bindDouble(index, doubleValue);
                        } else {
                            if (value instanceof Long) {
                                longValue = (Long) value;
                                binder.bindLong(index, longValue);
                            } else if (value instanceof Integer) {
                                // Integer, Short and Byte are widened to long, so every integral
                                // type uses bindLong.
                                longValue = (long) (Integer) value;
                                binder.bindLong(index, longValue);
                            } else if (value instanceof Short) {
                                longValue = (long) (Short) value;
                                binder.bindLong(index, longValue);
                            } else if (value instanceof Byte) {
                                longValue = (long) (Byte) value;
                                binder.bindLong(index, longValue);
                            } else {
                                if (value instanceof String) {
                                    binder.bindString(index, (String) value);
                                    // The String branch counts the index itself and skips the
                                    // shared increment, keeping bound in step with position.
                                    ++bound;
                                    continue;
                                }

                                if (!(value instanceof Boolean)) {
                                    // Any other type, such as a Character or a List, stops binding
                                    // with this exception, while the arguments before it stay
                                    // bound.
                                    throw new IllegalArgumentException("Cannot bind " + value + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                                }

                                // Booleans are stored as 1 for true and 0 for false.
                                longValue = ((Boolean) value).booleanValue() ? 1 : 0;
                                binder.bindLong(index, longValue);
                            }
                        }
                    }
                }

                ++bound;
            }
        }
    }

    /**
     * Stores all three values as given, with no defaults.
     */
    public MultiBinder(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiBinder(String query) {
        // A plain query has type 0 and no arguments, so bindArgs binds nothing for it.
        this(0, query, null);
    }

    @Override
    public final String getQuery() {
        // Casts primary, so this works only on instances built with a query string.
        return (String) this.primary;
    }

    @Override
    public final Object e() {
        // Builds a new n_2 from primary and g0_2.b, which is first handed to u_2.y.
        a1_2 source = (a1_2) this.primary;
        f0_2 defaults = g0_2.b;
        u_2.y(defaults);
        return new n_2(source, defaults);
    }

    @Override
    public final void v(String type, int subType, String path, boolean flag) {
        ((et0) this.primary).getClass();
        t70 target = (t70) this.secondary;
        target.o0();
        target.U().p();
    }
}
