/*
 * Maps FreeAmount objects to the FREE_AMOUNT SQLite table for greenDAO's AbstractDao. Properties
 * fixes each field's column ordinal, and createTable builds the columns in that same order.
 * bindValues writes each field to position ordinal plus one, and both readEntity methods read it
 * from cursor offset plus ordinal. Changing one of these without the others shifts values into the
 * wrong fields. After an insert, updateKeyAfterInsert writes the new row id back into the object.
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
 * DAO for table "FREE_AMOUNT".
 */
public class FreeAmountDao extends AbstractDao<FreeAmount, Long> {

    public static final String TABLENAME = "FREE_AMOUNT";

    /**
     * Properties of entity FreeAmount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Age_id = new Property(1, Long.class, "age_id", false, "AGE_ID");
        public final static Property Transport_id = new Property(2, Long.class, "transport_id", false, "TRANSPORT_ID");
        public final static Property Value = new Property(3, Double.class, "value", false, "VALUE");
    }

    public FreeAmountDao(DaoConfig config) {
        super(config);
    }

    public FreeAmountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS, which does nothing when the
        // table is already present; with false that case is an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so binding NULL for it lets SQLite
        // pick the row id itself, and ids freed by deleting the highest rows can be handed out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_AMOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AGE_ID\" INTEGER ," + // 1: age_id
                "\"TRANSPORT_ID\" INTEGER ," + // 2: transport_id
                "\"VALUE\" REAL);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_AMOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeAmount entity) {
        // The statement may be reused for several entities, so old bindings are cleared first;
        // every null field skipped below then stays bound as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long age_id = entity.getAge_id();
        if (age_id != null) {
            stmt.bindLong(2, age_id);
        }

        Long transport_id = entity.getTransport_id();
        if (transport_id != null) {
            stmt.bindLong(3, transport_id);
        }

        Double value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(4, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeAmount entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 5 the key comes
        // from column 5, and in readEntity value comes from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeAmount readEntity(Cursor cursor, int offset) {
        FreeAmount entity = new FreeAmount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // age_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // transport_id
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FreeAmount entity, int offset) {
        // Refills an existing object in place instead of allocating one; a NULL column sets the
        // field to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAge_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTransport_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(FreeAmount entity, long rowId) {
        // rowId is the SQLite row id of the new row, which equals _id because that column is the
        // INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeAmount entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FreeAmount entity) {
        // AbstractDao.save relies on this: a null id means insert, a set id means update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
