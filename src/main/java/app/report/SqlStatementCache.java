/*
 * Hands out one compiled SQL statement that is reused while free, and compiles a fresh one while
 * it is taken. The database constructor stores the database, an AtomicBoolean flag that starts
 * false, and a Lazy built from a creator bound to this instance. acquire claims the flag and
 * returns the lazy statement, or else falls back to compile, which builds a statement from the
 * subclass's createSql text. releaseStatement clears the flag only for that shared statement, so
 * it is reused only after it is released. Abstract indexed accessors plus toArray let subclasses
 * expose keyed, column-read entries.
 */
package app.report;

import codec.StringCodec;

import android.util.Base64;

import androidx.lifecycle.ayx;
import androidx.work.impl.WorkDatabase;

import checks.Check;

import db.SqlStatement;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import lazy.Lazy;

public abstract class SqlStatementCache {

    /**
     * Typed as Object so that both constructors can store different kinds of value here; the
     * statement methods cast it to WorkDatabase.
     */
    public Object database;

    public Object acquired;

    public Object lazyStatement;

    public SqlStatementCache(WorkDatabase database) {
        Check.checkNotNull(database, "database");
        this.database = database;
        // false means the shared statement is free; acquire sets it to true when it hands that
        // statement out.
        this.acquired = new AtomicBoolean(false);
        ayx creator = new ayx(4, this);
        // The Lazy defers building the shared statement until its first getValue, so constructing
        // the cache compiles nothing.
        this.lazyStatement = new Lazy(creator);
    }

    public SqlStatementCache(String first, String second, Map map) throws UnsupportedEncodingException {
        // Decodes an embedded string and discards the result
        byte[] data = Base64.decode("xsvCtw==", Base64.NO_WRAP);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] - 82 & 0xff);
        }
        // Each loop rewrites every byte with fixed arithmetic masked to 0–255 before the next
        // decode step takes the array.
        data = StringCodec.decodeNext(2, "UTF-8", "aVhgVA==", data);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (StringCodec.shift(i + 1, 251, data[i], i) & 0xff);
        }
        data = StringCodec.decodeNext(2, "UTF-8", "7Or+7A==", data);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] - 136 - i & 0xff);
        }
        new String(data, "UTF-8");
        // This constructor reuses the three Object fields for the two strings and the map; the
        // casting methods below expect the values set by the database constructor.
        this.lazyStatement = first;
        this.acquired = second;
        this.database = map;
    }

    /**
     * Set equality: the same reference is equal; otherwise other must be a Set of the same size
     * whose elements set contains. For example, {1,2} against {2,1} is true, and {1} against {1,2}
     * fails on size. A NullPointerException or ClassCastException from containsAll gives false
     * instead of propagating.
     */
    public static boolean setEquals(Set set, Object other) {
        if(set == other)
            return true;
        if(other instanceof Set) {
            Set set1 = (Set)other;
            try {
                if(set.size() == set1.size() && set.containsAll(set1)) {
                    return true;
                }
                return false;
            }
            catch(NullPointerException unused) {
                return false;
            }
            catch(ClassCastException unused) {
                return false;
            }
        }
        return false;
    }

    public void releaseStatement(SqlStatement statement) {
        Check.checkNotNull(statement, "statement");
        // Compared by identity with the shared statement, so releasing a statement that compile
        // made leaves the flag alone. Calling getValue here builds the shared statement if it does
        // not exist yet.
        if(statement == ((Lazy) this.lazyStatement).getValue()) {
            ((AtomicBoolean) this.acquired).set(false);
        }
    }

    public abstract int indexOfKey(Object key);

    public abstract int indexOfValue(Object value);

    public SqlStatement acquire() {
        ((WorkDatabase)this.database).drx();
        // compareAndSet succeeds for only one caller while the flag is false; callers that lose
        // get their own newly compiled statement.
        return ((AtomicBoolean)this.acquired).compareAndSet(false, true) ? ((SqlStatement)((Lazy)this.lazyStatement).getValue()) : this.compile();
    }

    public abstract void removeAt(int index);

    public abstract String createSql();

    /**
     * Compiles a new statement on every call and keeps no reference to it. It runs the database's
     * two preparatory calls before compiling the SQL from createSql.
     */
    public SqlStatement compile() {
        String s = this.createSql();
        ((WorkDatabase) this.database).drx();
        ((WorkDatabase) this.database).zvv();
        return ((WorkDatabase) this.database).vna().mvy().hqc(s);
    }

    /**
     * Follows the Collection.toArray(T[]) rule for one column. A too-small array is replaced by a
     * new one of the same component type and length size(). Row index is filled from
     * readValue(index, column). Example: size 3 with an array of length 5 fills slots 0–2, sets
     * slot 3 to null and leaves slot 4 as it was.
     */
    public Object[] toArray(int column, Object[] array) {
        int size = this.size();
        if(array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for(int index = 0; index < size; ++index) {
            array[index] = this.readValue(index, column);
        }
        if(array.length > size) {
            array[size] = null;
        }
        return array;
    }

    public abstract int size();

    public abstract Object setValueAt(int index, Object value);

    public abstract void put(Object key, Object value);

    public abstract Map entries();

    public abstract void clear();

    public abstract Object readValue(int index, int column);

    public SqlStatementCache() {}
}
