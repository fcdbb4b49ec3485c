package androidx.sqlite.db.framework;

/**
 * Holds one c_2 in a, which starts as null.
 */
public final class d {

    public c_2 a = null;

}
