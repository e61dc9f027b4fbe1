/*
 * Maps Currency objects to rows of the CURRENCY table: an _id primary key, title and ISO3 text,
 * and the exchange value stored as REAL. Properties, createTable, bindValues and both readEntity
 * methods use the same column order, with ordinal n at cursor column offset+n and statement
 * parameter n+1. A NULL column maps to a null field in either direction.
 */
package de.belvonia.zollapp.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * DAO for table "CURRENCY".
 */
public class CurrencyDao extends AbstractDao<Currency, Long> {

    public static final String TABLENAME = "CURRENCY";

    /**
     * Properties of entity Currency.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, unlike the upper-case names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Iso3 = new Property(2, String.class, "iso3", false, "ISO3");
        public final static Property Exchange_value = new Property(3, Double.class, "exchange_value", false, "EXCHANGE_VALUE");
    }

    public CurrencyDao(DaoConfig config) {
        super(config);
    }

    public CurrencyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, SQLite may give a new row the id of a deleted row that had the
        // highest id.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENCY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT ," + // 1: title
                "\"ISO3\" TEXT ," + // 2: iso3
                "\"EXCHANGE_VALUE\" REAL);"); // 3: exchange_value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENCY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Currency entity) {
        // Clearing first makes a null field bind as NULL rather than the value left from the
        // previously bound currency.
        stmt.clearBindings();

        Long id = entity.getId();
        // A currency with a set id is stored under that id. A null id lets SQLite assign the next
        // one, which updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String iso3 = entity.getIso3();
        if (iso3 != null) {
            stmt.bindString(3, iso3);
        }

        Double exchange_value = entity.getExchange_value();
        if (exchange_value != null) {
            // bindDouble stores the rate as REAL. A null rate leaves the column NULL, and
            // readEntity then returns null rather than 0.
            stmt.bindDouble(4, exchange_value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Currency entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Currency readEntity(Cursor cursor, int offset) {
        // Builds a fresh instance; a NULL TITLE gives a null title rather than the entity's
        // empty-string default.
        Currency entity = new Currency( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iso3
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3) // exchange_value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Currency entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIso3(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExchange_value(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(Currency entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Currency entity) {
        // Returns null for a null entity; hasKey, by contrast, calls getId directly and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Currency entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
