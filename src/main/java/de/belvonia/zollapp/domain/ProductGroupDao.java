/*
 * Maps ProductGroup objects to the PRODUCT_GROUP SQLite table for greenDAO's AbstractDao. The
 * eleven Properties ordinals, the column order in createTable, the bind positions in bindValues
 * and the cursor offsets in both readEntity methods are matched purely by position, so adding or
 * moving a field means changing all four together. The seven flags go in as 1 or 0 and come out
 * through a non-zero test. updateKeyAfterInsert hands the generated key back after an insert.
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
 * DAO for table "PRODUCT_GROUP".
 */
public class ProductGroupDao extends AbstractDao<ProductGroup, Long> {

    public static final String TABLENAME = "PRODUCT_GROUP";

    /**
     * Properties of entity ProductGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag; the ordinal fixes where this column sits in every
         * row read and written below.
         */
        public final static Property PrimaryKey = new Property(0, Long.class, "primaryKey", true, "PRIMARY_KEY");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Eu = new Property(4, boolean.class, "eu", false, "EU");
        public final static Property Non_eu = new Property(5, boolean.class, "non_eu", false, "NON_EU");
        public final static Property Under15 = new Property(6, boolean.class, "under15", false, "UNDER15");
        public final static Property Under17 = new Property(7, boolean.class, "under17", false, "UNDER17");
        public final static Property Over17 = new Property(8, boolean.class, "over17", false, "OVER17");
        public final static Property Flight = new Property(9, boolean.class, "flight", false, "FLIGHT");
        public final static Property Non_flight = new Property(10, boolean.class, "non_flight", false, "NON_FLIGHT");
    }

    public ProductGroupDao(DaoConfig config) {
        super(config);
    }

    public ProductGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Shared by the table and the unique index on ID, so true makes both statements skip what
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from handing out the key of a deleted row again; the flag
        // columns are NOT NULL, which bindValues always satisfies.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_GROUP\" (" + //
                "\"PRIMARY_KEY\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKey
                "\"ID\" TEXT ," + // 1: id
                "\"TITLE\" TEXT ," + // 2: title
                "\"TYPE\" TEXT ," + // 3: type
                "\"EU\" INTEGER NOT NULL ," + // 4: eu
                "\"NON_EU\" INTEGER NOT NULL ," + // 5: non_eu
                "\"UNDER15\" INTEGER NOT NULL ," + // 6: under15
                "\"UNDER17\" INTEGER NOT NULL ," + // 7: under17
                "\"OVER17\" INTEGER NOT NULL ," + // 8: over17
                "\"FLIGHT\" INTEGER NOT NULL ," + // 9: flight
                "\"NON_FLIGHT\" INTEGER NOT NULL);"); // 10: non_flight
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PRODUCT_GROUP_ID ON \"PRODUCT_GROUP\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table removes IDX_PRODUCT_GROUP_ID with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductGroup entity) {
        // Clears earlier bindings because the statement is reused across entities; a skipped null
        // field then stays SQL NULL.
        stmt.clearBindings();

        // A null primaryKey is left unbound, so SQLite assigns the key on insert.
        Long primaryKey = entity.getPrimaryKey();
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        // Flags need no null check: each primitive is bound as 1 or 0, at positions 5 to 11 for
        // ordinals 4 to 10.
        stmt.bindLong(5, entity.getEu() ? 1L: 0L);
        stmt.bindLong(6, entity.getNon_eu() ? 1L: 0L);
        stmt.bindLong(7, entity.getUnder15() ? 1L: 0L);
        stmt.bindLong(8, entity.getUnder17() ? 1L: 0L);
        stmt.bindLong(9, entity.getOver17() ? 1L: 0L);
        stmt.bindLong(10, entity.getFlight() ? 1L: 0L);
        stmt.bindLong(11, entity.getNon_flight() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductGroup entity) {
        // Lets the Android statement use the binding routine above through a wrapper.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the first column of this entity; with offset 2 the key is read from column
        // 2 and, in readEntity, non_flight from column 12.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProductGroup readEntity(Cursor cursor, int offset) {
        // Strings are tested with isNull so that NULL stays null; flags are read as short, and any
        // non-zero value, not only 1, counts as true.
        ProductGroup entity = new ProductGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.getShort(offset + 4) != 0, // eu
            cursor.getShort(offset + 5) != 0, // non_eu
            cursor.getShort(offset + 6) != 0, // under15
            cursor.getShort(offset + 7) != 0, // under17
            cursor.getShort(offset + 8) != 0, // over17
            cursor.getShort(offset + 9) != 0, // flight
            cursor.getShort(offset + 10) != 0 // non_flight
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductGroup entity, int offset) {
        // Refills the given object in place, overwriting every field and using null for NULL
        // string columns.
        entity.setPrimaryKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEu(cursor.getShort(offset + 4) != 0);
        entity.setNon_eu(cursor.getShort(offset + 5) != 0);
        entity.setUnder15(cursor.getShort(offset + 6) != 0);
        entity.setUnder17(cursor.getShort(offset + 7) != 0);
        entity.setOver17(cursor.getShort(offset + 8) != 0);
        entity.setFlight(cursor.getShort(offset + 9) != 0);
        entity.setNon_flight(cursor.getShort(offset + 10) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(ProductGroup entity, long rowId) {
        // rowId is the new row's SQLite row id, which is PRIMARY_KEY itself because that column is
        // the INTEGER PRIMARY KEY.
        entity.setPrimaryKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProductGroup entity) {
        // Gives the generated key, not the string id; a null entity yields null.
        if(entity != null) {
            return entity.getPrimaryKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductGroup entity) {
        // AbstractDao.save uses this to choose insert for a null primaryKey and update otherwise.
        return entity.getPrimaryKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
