/*
 * Maps Product objects to the PRODUCT SQLite table for greenDAO's AbstractDao. The thirteen
 * Properties ordinals, the column order in createTable, the bind positions (ordinal plus one) and
 * the cursor offsets in both readEntity methods must stay in step, since each is matched by
 * position only. category_ids passes through a single StringListConverter instance both when
 * binding and when reading, and booleans travel as 1 and 0. bindValues serves both inserts and
 * updates, while updateKeyAfterInsert puts the generated key back into the entity.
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
 * DAO for table "PRODUCT".
 */
public class ProductDao extends AbstractDao<Product, Long> {

    public static final String TABLENAME = "PRODUCT";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PrimaryKey = new Property(0, Long.class, "primaryKey", true, "PRIMARY_KEY");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Product_tags = new Property(3, String.class, "product_tags", false, "PRODUCT_TAGS");
        /**
         * Declared as String because the database column is TEXT; the entity field is a list that
         * is converted on the way in and out.
         */
        public final static Property Category_ids = new Property(4, String.class, "category_ids", false, "CATEGORY_IDS");
        public final static Property Product_type_id = new Property(5, String.class, "product_type_id", false, "PRODUCT_TYPE_ID");
        public final static Property Exclude_from_calculation = new Property(6, boolean.class, "exclude_from_calculation", false, "EXCLUDE_FROM_CALCULATION");
        public final static Property Description_short = new Property(7, String.class, "description_short", false, "DESCRIPTION_SHORT");
        public final static Property Description_eu = new Property(8, String.class, "description_eu", false, "DESCRIPTION_EU");
        public final static Property Description_non_eu = new Property(9, String.class, "description_non_eu", false, "DESCRIPTION_NON_EU");
        public final static Property Zollsatz = new Property(10, Double.class, "zollsatz", false, "ZOLLSATZ");
        public final static Property Eu_st = new Property(11, Double.class, "eu_st", false, "EU_ST");
        public final static Property Max_zoll_value = new Property(12, Double.class, "max_zoll_value", false, "MAX_ZOLL_VALUE");
    }

    /**
     * One converter per DAO, shared by bindValues and both readEntity methods.
     */
    private final StringListConverter category_idsConverter = new StringListConverter();

    public ProductDao(DaoConfig config) {
        super(config);
    }

    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied to both the table and the unique index on ID, so with true both statements
        // tolerate a schema that is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the key of a deleted row, so each newly inserted
        // product gets a larger primaryKey than any before it.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT\" (" + //
                "\"PRIMARY_KEY\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKey
                "\"ID\" TEXT ," + // 1: id
                "\"TITLE\" TEXT ," + // 2: title
                "\"PRODUCT_TAGS\" TEXT ," + // 3: product_tags
                "\"CATEGORY_IDS\" TEXT ," + // 4: category_ids
                "\"PRODUCT_TYPE_ID\" TEXT ," + // 5: product_type_id
                "\"EXCLUDE_FROM_CALCULATION\" INTEGER NOT NULL ," + // 6: exclude_from_calculation
                "\"DESCRIPTION_SHORT\" TEXT ," + // 7: description_short
                "\"DESCRIPTION_EU\" TEXT ," + // 8: description_eu
                "\"DESCRIPTION_NON_EU\" TEXT ," + // 9: description_non_eu
                "\"ZOLLSATZ\" REAL ," + // 10: zollsatz
                "\"EU_ST\" REAL ," + // 11: eu_st
                "\"MAX_ZOLL_VALUE\" REAL);"); // 12: max_zoll_value
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PRODUCT_ID ON \"PRODUCT\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes IDX_PRODUCT_ID, so no separate index statement is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Product entity) {
        // Clears old bindings first because the statement is reused; each null field skipped below
        // then stays SQL NULL.
        stmt.clearBindings();

        Long primaryKey = entity.getPrimaryKey();
        if (primaryKey != null) {
            // A null primaryKey leaves position 1 NULL, so SQLite picks the key on insert.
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

        String product_tags = entity.getProduct_tags();
        if (product_tags != null) {
            stmt.bindString(4, product_tags);
        }
        // The list is turned into one string by the converter before binding; position 5 matches
        // ordinal 4.
        stmt.bindString(5, category_idsConverter.convertToDatabaseValue(entity.getCategory_ids()));

        String product_type_id = entity.getProduct_type_id();
        if (product_type_id != null) {
            stmt.bindString(6, product_type_id);
        }
        // Always bound as 1 or 0, which keeps the NOT NULL column filled even for a fresh Product.
        stmt.bindLong(7, entity.getExclude_from_calculation() ? 1L: 0L);

        String description_short = entity.getDescription_short();
        if (description_short != null) {
            stmt.bindString(8, description_short);
        }

        String description_eu = entity.getDescription_eu();
        if (description_eu != null) {
            stmt.bindString(9, description_eu);
        }

        String description_non_eu = entity.getDescription_non_eu();
        if (description_non_eu != null) {
            stmt.bindString(10, description_non_eu);
        }

        // A Product read from a row with NULL ZOLLSATZ carries null here, so it is written back as
        // NULL rather than as 0.
        Double zollsatz = entity.getZollsatz();
        if (zollsatz != null) {
            stmt.bindDouble(11, zollsatz);
        }

        Double eu_st = entity.getEu_st();
        if (eu_st != null) {
            stmt.bindDouble(12, eu_st);
        }

        Double max_zoll_value = entity.getMax_zoll_value();
        if (max_zoll_value != null) {
            stmt.bindDouble(13, max_zoll_value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Product entity) {
        // Wraps the Android statement so this overload reuses the routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // This entity's columns start at offset; with offset 13 the key is read from column 13 and
        // max_zoll_value from column 25.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Product readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so a NULL reaches the entity as null
        // instead of whatever the cursor getter returns for NULL.
        Product entity = new Product( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // product_tags
            category_idsConverter.convertToEntityProperty(cursor.getString(offset + 4)), // category_ids
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // product_type_id
            cursor.getShort(offset + 6) != 0, // exclude_from_calculation
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description_short
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description_eu
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description_non_eu
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // zollsatz
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // eu_st
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12) // max_zoll_value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Refills an existing Product in place; NULL columns overwrite fields with null rather
        // than keeping their previous values.
        entity.setPrimaryKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProduct_tags(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategory_ids(category_idsConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setProduct_type_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any non-zero stored value reads as true, not only 1.
        entity.setExclude_from_calculation(cursor.getShort(offset + 6) != 0);
        entity.setDescription_short(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescription_eu(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription_non_eu(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setZollsatz(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setEu_st(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setMax_zoll_value(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(Product entity, long rowId) {
        // The row id SQLite returns equals PRIMARY_KEY, since that column is the INTEGER PRIMARY
        // KEY.
        entity.setPrimaryKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Product entity) {
        if(entity != null) {
            // Returns the database key, not the string id, which is only an indexed column.
            return entity.getPrimaryKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Product entity) {
        // AbstractDao.save uses this to decide: a null primaryKey inserts, while a set one updates
        // the row with that key.
        return entity.getPrimaryKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
