package androidx.sqlite.db.framework;

/**
 * Holds one SQLiteDatabaseAdapter in adapter, which starts as null.
 */
public final class DatabaseAdapterHolder {

    public SQLiteDatabaseAdapter adapter = null;

}
