package androidx.sqlite.db.framework;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class j_2  implements SupportSQLiteOpenHelper {

    public boolean i;
    public final Context c;
    public final String e;
    public final SupportSQLiteOpenHelper.Callback f;
    public final boolean g;
    public final Lazy h;

    public j_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        super();
        this.c = context;
        this.e = name;
        this.f = callback;
        this.g = false;
        // Lazy, so nothing is built until getWritableDatabase or another first getValue call.
        this.h = LazyKt.lazy(() -> new FrameworkSQLiteOpenHelperFactory().create(new SupportSQLiteOpenHelper.Configuration(c, e, f, g, false)));
    }

    @Override
    public final String getDatabaseName() {
        return this.e;
    }

    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        return ((SupportSQLiteOpenHelper)this.h.getValue()).getWritableDatabase();
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        return ((SupportSQLiteOpenHelper)this.h.getValue()).getReadableDatabase();
    }

    @Override
    public final void close() {
        // Checks isInitialized so that closing never creates the lazy value only to close it.
        if (this.h.isInitialized()) ((SupportSQLiteOpenHelper)this.h.getValue()).close();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        if (this.h.isInitialized()) ((SupportSQLiteOpenHelper)this.h.getValue()).setWriteAheadLoggingEnabled(enabled);
        // Stored even before the lazy value exists, so the setting is kept while it is not yet
        // built.
        this.i = enabled;
    }
}
