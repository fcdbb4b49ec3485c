/*
 * Wraps the framework open helper so that it is created only when a database is first asked for.
 * getWritableDatabase and getReadableDatabase force the lazy delegate. close and
 * setWriteAheadLoggingEnabled act on the delegate only if it already exists, so neither of them
 * builds a helper.
 */
package androidx.sqlite.db.framework;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyOpenHelper  implements SupportSQLiteOpenHelper {

    public boolean writeAheadLoggingEnabled;
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean useNoBackupDirectory;
    public final Lazy<SupportSQLiteOpenHelper> delegate;

    public LazyOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        super();
        this.context = context;
        this.name = name;
        this.callback = callback;
        // This is always false here, and the Configuration built inside delegate reads it.
        this.useNoBackupDirectory = false;
        // Lazy, so nothing is built until getWritableDatabase or another first getValue call.
        this.delegate = LazyKt.lazy(() -> new FrameworkSQLiteOpenHelperFactory().create(new SupportSQLiteOpenHelper.Configuration(context, name, callback, useNoBackupDirectory, false)));
    }

    @Override
    public final String getDatabaseName() {
        return this.name;
    }

    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        return this.delegate.getValue().getWritableDatabase();
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        return this.delegate.getValue().getReadableDatabase();
    }

    @Override
    public final void close() {
        // Before any database has been requested this does nothing, so close never builds a helper
        // just to close it.
        if (this.delegate.isInitialized()) this.delegate.getValue().close();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        if (this.delegate.isInitialized()) this.delegate.getValue().setWriteAheadLoggingEnabled(enabled);
        // The field takes the flag whether or not the delegate exists yet.
        this.writeAheadLoggingEnabled = enabled;
    }
}
