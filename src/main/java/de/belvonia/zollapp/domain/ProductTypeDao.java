/*
 * Maps ProductType to the PRODUCT_TYPE table for greenDAO. createTable and dropTable manage the
 * table and its unique index on ID, bindValues copies an entity's fields into statement
 * parameters, and readKey and readEntity copy cursor columns back. One column order (key, id,
 * type) runs through Properties, the CREATE statement, bindValues and readEntity, so a change to
 * one must be made in all four. The key is assigned by SQLite on insert and copied into the entity
 * by updateKeyAfterInsert.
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
 * DAO for table "PRODUCT_TYPE".
 */
public class ProductTypeDao extends AbstractDao<ProductType, Long> {

    public static final String TABLENAME = "PRODUCT_TYPE";

    /**
     * Properties of entity ProductType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are also the cursor offsets that readEntity adds to its base offset.
         */
        public final static Property PrimaryKey = new Property(0, Long.class, "primaryKey", true, "PRIMARY_KEY");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }

    public ProductTypeDao(DaoConfig config) {
        super(config);
    }

    public ProductTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards the table and the index, so with ifNotExists a repeated call
        // leaves an existing schema untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_TYPE\" (" + //
                "\"PRIMARY_KEY\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKey
                "\"ID\" TEXT ," + // 1: id
                "\"TYPE\" TEXT);"); // 2: type
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PRODUCT_TYPE_ID ON \"PRODUCT_TYPE\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductType entity) {
        // Clearing first matters when a statement is reused: a null field is skipped below, so it
        // must end up as NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        Long primaryKey = entity.getPrimaryKey();
        // A null key leaves parameter 1 NULL, and SQLite then picks the next row id on insert.
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductType entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProductType readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as Java null; getLong on a NULL column would give 0.
        ProductType entity = new ProductType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductType entity, int offset) {
        // Refills an existing instance in place instead of allocating a new one.
        entity.setPrimaryKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(ProductType entity, long rowId) {
        entity.setPrimaryKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProductType entity) {
        // A null entity yields a null key; hasKey below has no such check.
        if(entity != null) {
            return entity.getPrimaryKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductType entity) {
        return entity.getPrimaryKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
