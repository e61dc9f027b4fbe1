/*
 * Maps SpecialRule to the SPECIAL_RULE table for greenDAO. Unlike the other DAOs here, the key
 * column is "_id" without AUTOINCREMENT and no index is created. The two Date fields are stored as
 * millisecond INTEGER columns and rebuilt as Date objects on read. As elsewhere, bindValues fills
 * parameters 1 to 9 and readEntity reads nine columns from the cursor offset in one shared order,
 * so Properties, the CREATE statement, bindValues and readEntity must change together.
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
 * DAO for table "SPECIAL_RULE".
 */
public class SpecialRuleDao extends AbstractDao<SpecialRule, Long> {

    public static final String TABLENAME = "SPECIAL_RULE";

    /**
     * Properties of entity SpecialRule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property maps to column "_id", not PRIMARY_KEY as in the other tables here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rule_name = new Property(1, String.class, "rule_name", false, "RULE_NAME");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description_text = new Property(4, String.class, "description_text", false, "DESCRIPTION_TEXT");
        /**
         * Date properties are stored as INTEGER columns holding milliseconds since the epoch.
         */
        public final static Property Valid_from = new Property(5, java.util.Date.class, "valid_from", false, "VALID_FROM");
        public final static Property Valid_to = new Property(6, java.util.Date.class, "valid_to", false, "VALID_TO");
        public final static Property Country_ids = new Property(7, String.class, "country_ids", false, "COUNTRY_IDS");
        public final static Property Slider_ids = new Property(8, String.class, "slider_ids", false, "SLIDER_IDS");
    }

    public SpecialRuleDao(DaoConfig config) {
        super(config);
    }

    public SpecialRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is left as is; there is no index to guard here.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the id of a
        // deleted highest row; no column besides the key is unique.
        db.execSQL("CREATE TABLE " + constraint + "\"SPECIAL_RULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RULE_NAME\" TEXT ," + // 1: rule_name
                "\"VALUE\" TEXT ," + // 2: value
                "\"TITLE\" TEXT ," + // 3: title
                "\"DESCRIPTION_TEXT\" TEXT ," + // 4: description_text
                "\"VALID_FROM\" INTEGER ," + // 5: valid_from
                "\"VALID_TO\" INTEGER ," + // 6: valid_to
                "\"COUNTRY_IDS\" TEXT ," + // 7: country_ids
                "\"SLIDER_IDS\" TEXT);"); // 8: slider_ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // A missing table is an error unless ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPECIAL_RULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialRule entity) {
        // Null fields are skipped below, so clearing first turns them into NULL instead of
        // leftovers from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A set id is stored as the row key, so inserting a second rule with the same id conflicts
        // with the first; a null id lets SQLite choose one.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String rule_name = entity.getRule_name();
        if (rule_name != null) {
            stmt.bindString(2, rule_name);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String description_text = entity.getDescription_text();
        if (description_text != null) {
            stmt.bindString(5, description_text);
        }

        java.util.Date valid_from = entity.getValid_from();
        if (valid_from != null) {
            // getTime gives milliseconds since the epoch, so the column holds an instant
            // independent of time zone; example: a Date 1500 ms after the epoch binds 1500.
            stmt.bindLong(6, valid_from.getTime());
        }

        java.util.Date valid_to = entity.getValid_to();
        if (valid_to != null) {
            stmt.bindLong(7, valid_to.getTime());
        }

        String country_ids = entity.getCountry_ids();
        if (country_ids != null) {
            stmt.bindString(8, country_ids);
        }

        String slider_ids = entity.getSlider_ids();
        if (slider_ids != null) {
            stmt.bindString(9, slider_ids);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialRule entity) {
        // Wraps the platform statement for the shared binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SpecialRule readEntity(Cursor cursor, int offset) {
        // Each Date is rebuilt with new Date(millis), so every read yields fresh Date objects;
        // NULL columns stay null, which the rule checks treat as open bounds or empty lists.
        SpecialRule entity = new SpecialRule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rule_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description_text
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // valid_from
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // valid_to
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // country_ids
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // slider_ids
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SpecialRule entity, int offset) {
        // Same column order as the constructor path, but it refills an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRule_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription_text(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValid_from(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setValid_to(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setCountry_ids(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSlider_ids(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(SpecialRule entity, long rowId) {
        // The key field here is id, so the new row id is written through setId.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SpecialRule entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpecialRule entity) {
        // Unlike getKey, this throws on a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update an existing rule row by its id.
        return true;
    }
}
