/*
 * Maps Country objects to rows of the COUNTRY table and back for the DAO base class. One column
 * order is shared by Properties, the CREATE TABLE statement, bindValues and both readEntity
 * methods: property ordinal n is cursor column offset+n and statement parameter n+1. Booleans are
 * stored as INTEGER 0 or 1, and NULL means a null field in either direction. The primary key is
 * left to SQLite on insert and copied back through updateKeyAfterInsert.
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
 * DAO for table "COUNTRY".
 */
public class CountryDao extends AbstractDao<Country, Long> {

    public static final String TABLENAME = "COUNTRY";

    /**
     * Properties of entity Country.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals must match the column order in createTable; the true flag marks the
         * primary key, which readKey reads from column 0.
         */
        public final static Property PrimaryKey = new Property(0, Long.class, "primaryKey", true, "PRIMARY_KEY");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(3, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
        public final static Property Modification_date = new Property(5, String.class, "modification_date", false, "MODIFICATION_DATE");
        public final static Property Eu = new Property(6, Boolean.class, "eu", false, "EU");
        public final static Property Special_zone = new Property(7, Boolean.class, "special_zone", false, "SPECIAL_ZONE");
        public final static Property Calc_zoll = new Property(8, Boolean.class, "calc_zoll", false, "CALC_ZOLL");
        public final static Property Calc_eu_st = new Property(9, Boolean.class, "calc_eu_st", false, "CALC_EU_ST");
    }

    public CountryDao(DaoConfig config) {
        super(config);
    }

    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so with ifNotExists false a second
        // call fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the row id of a deleted country for a later
        // insert.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY\" (" + //
                "\"PRIMARY_KEY\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKey
                "\"ID\" TEXT ," + // 1: id
                "\"TITLE\" TEXT ," + // 2: title
                "\"SUBTITLE\" TEXT ," + // 3: subtitle
                "\"IMAGE\" TEXT ," + // 4: image
                "\"MODIFICATION_DATE\" TEXT ," + // 5: modification_date
                "\"EU\" INTEGER ," + // 6: eu
                "\"SPECIAL_ZONE\" INTEGER ," + // 7: special_zone
                "\"CALC_ZOLL\" INTEGER ," + // 8: calc_zoll
                "\"CALC_EU_ST\" INTEGER);"); // 9: calc_eu_st
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COUNTRY_ID ON \"COUNTRY\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes IDX_COUNTRY_ID.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Country entity) {
        // The statement is reused across entities, so clearing first makes every skipped null
        // field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long primaryKey = entity.getPrimaryKey();
        // With no primary key bound, SQLite assigns the next row id, which updateKeyAfterInsert
        // then stores in the entity.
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

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(4, subtitle);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }

        String modification_date = entity.getModification_date();
        if (modification_date != null) {
            stmt.bindString(6, modification_date);
        }

        Boolean eu = entity.getEu();
        if (eu != null) {
            // Statement parameters are 1-based, so ordinal 6 (eu) binds at parameter 7; true
            // becomes 1 and false becomes 0.
            stmt.bindLong(7, eu ? 1L: 0L);
        }

        Boolean special_zone = entity.getSpecial_zone();
        if (special_zone != null) {
            stmt.bindLong(8, special_zone ? 1L: 0L);
        }

        Boolean calc_zoll = entity.getCalc_zoll();
        if (calc_zoll != null) {
            stmt.bindLong(9, calc_zoll ? 1L: 0L);
        }

        Boolean calc_eu_st = entity.getCalc_eu_st();
        if (calc_eu_st != null) {
            stmt.bindLong(10, calc_eu_st ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Country entity) {
        // Wraps the platform statement so both overloads share the binding code above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so offset+0 is PRIMARY_KEY.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Country readEntity(Cursor cursor, int offset) {
        // Any nonzero integer in a flag column reads as true; a NULL column gives null rather than
        // the entity's default.
        Country entity = new Country( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subtitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // modification_date
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // eu
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // special_zone
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // calc_zoll
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // calc_eu_st
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Country entity, int offset) {
        // Overwrites every field of an existing instance, including with null, instead of building
        // a new one.
        entity.setPrimaryKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubtitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModification_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEu(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setSpecial_zone(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setCalc_zoll(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setCalc_eu_st(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Country entity, long rowId) {
        // Keeps the in-memory entity in step with the row just written, so a later update or
        // delete finds it by key.
        entity.setPrimaryKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Country entity) {
        // A null entity yields a null key here, while hasKey below expects a non-null entity.
        if(entity != null) {
            return entity.getPrimaryKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Country entity) {
        return entity.getPrimaryKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that instances can be changed in place, so keys can be written back
        // after insert.
        return true;
    }
}
