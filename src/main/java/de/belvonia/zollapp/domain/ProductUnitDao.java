/*
 * Maps ProductUnit to the PRODUCT_UNIT table for greenDAO. Static helpers create or drop the table
 * and its unique ID index, bindValues fills insert and update parameters 1 to 3, and readEntity
 * rebuilds an entity from three consecutive cursor columns. The order key, id, title must match
 * across Properties, the CREATE statement, bindValues and readEntity. After an insert,
 * updateKeyAfterInsert writes the row id SQLite chose back into the entity.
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
 * DAO for table "PRODUCT_UNIT".
 */
public class ProductUnitDao extends AbstractDao<ProductUnit, Long> {

    public static final String TABLENAME = "PRODUCT_UNIT";

    /**
     * Properties of entity ProductUnit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position after the cursor offset; the last argument is the
         * SQL column name.
         */
        public final static Property PrimaryKey = new Property(0, Long.class, "primaryKey", true, "PRIMARY_KEY");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    public ProductUnitDao(DaoConfig config) {
        super(config);
    }

    public ProductUnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes a second call fail because the table already exists; the unique ID
        // index created after it makes SQLite refuse a plain insert of an ID already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_UNIT\" (" + //
                "\"PRIMARY_KEY\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKey
                "\"ID\" TEXT ," + // 1: id
                "\"TITLE\" TEXT);"); // 2: title
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PRODUCT_UNIT_ID ON \"PRODUCT_UNIT\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_UNIT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductUnit entity) {
        // Reset so parameters skipped for null fields are NULL, not values left from an earlier
        // binding.
        stmt.clearBindings();

        Long primaryKey = entity.getPrimaryKey();
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        // A null title is left unbound and stored as NULL, not as the empty default.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductUnit entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at the given offset into a possibly wider
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProductUnit readEntity(Cursor cursor, int offset) {
        ProductUnit entity = new ProductUnit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // title
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductUnit entity, int offset) {
        entity.setPrimaryKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(ProductUnit entity, long rowId) {
        // Keeps the in-memory entity in step with its new row, so later updates and deletes by key
        // reach it.
        entity.setPrimaryKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProductUnit entity) {
        if(entity != null) {
            return entity.getPrimaryKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductUnit entity) {
        // A null entity throws here, unlike getKey.
        return entity.getPrimaryKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
