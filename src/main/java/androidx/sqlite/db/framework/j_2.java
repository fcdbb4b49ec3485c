package androidx.sqlite.db.framework;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class j_2  implements K.f_2 {

    public boolean i;
    public final Context c;
    public final String e;
    public final K.d f;
    public final boolean g;
    public final Lazy h;

    public j_2(Context context, String name, K.d callback) {
        super();
        this.c = context;
        this.e = name;
        this.f = callback;
        this.g = false;
        // Lazy, so nothing is built until b0 or another first getValue call.
        this.h = LazyKt.lazy(new i(this));
    }

    @Override
    public final K.c_2 b0() {
        return (K.c_2)((h_2)this.h.getValue()).k(true);
    }

    @Override
    public final void close() {
        // Checks isInitialized so that closing never creates the lazy value only to close it.
        if (this.h.isInitialized()) ((h_2)this.h.getValue()).close();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        if (this.h.isInitialized()) ((h_2)this.h.getValue()).setWriteAheadLoggingEnabled(enabled);
        // Stored even before the lazy value exists, so the setting is kept while it is not yet
        // built.
        this.i = enabled;
    }
}
