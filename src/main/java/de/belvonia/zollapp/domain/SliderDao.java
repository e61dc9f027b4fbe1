/*
 * Maps Slider to the SLIDER table for greenDAO and answers the per-user slider lookup behind a
 * user's sliders relation. createTable lays out thirteen columns plus a unique index on ID,
 * bindValues writes an entity's fields into parameters 1 to 13, and readEntity reads the same
 * columns back from a cursor in that order. Properties, the CREATE statement, bindValues and
 * readEntity must therefore change together. The one piece of state is a lazily built query for
 * that lookup, created once under the DAO's lock and then copied per thread.
 */
package de.belvonia.zollapp.domain;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SLIDER".
 */
public class SliderDao extends AbstractDao<Slider, Long> {

    public static final String TABLENAME = "SLIDER";

    /**
     * Properties of entity Slider.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the offsets readEntity reads;
         * PrimaryKey is the only property flagged as key.
         */
        public final static Property PrimaryKey = new Property(0, Long.class, "primaryKey", true, "PRIMARY_KEY");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(4, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Product_group_id = new Property(5, String.class, "product_group_id", false, "PRODUCT_GROUP_ID");
        public final static Property Product_unit_id = new Property(6, String.class, "product_unit_id", false, "PRODUCT_UNIT_ID");
        public final static Property From = new Property(7, Double.class, "from", false, "FROM");
        public final static Property To = new Property(8, Double.class, "to", false, "TO");
        public final static Property Interval = new Property(9, Double.class, "interval", false, "INTERVAL");
        public final static Property Calc_group = new Property(10, Integer.class, "calc_group", false, "CALC_GROUP");
        public final static Property Eu = new Property(11, Boolean.class, "eu", false, "EU");
        public final static Property SliderValue = new Property(12, Double.class, "sliderValue", false, "SLIDER_VALUE");
    }

    /**
     * Null until the first _queryUser_Sliders call builds it; guarded by this DAO's monitor.
     */
    private Query<Slider> user_slidersQuery;

    public SliderDao(DaoConfig config) {
        super(config);
    }

    public SliderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, both the table and the index statements tolerate an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted, which also lets FROM and TO, both SQL keywords, serve as
        // column names.
        db.execSQL("CREATE TABLE " + constraint + "\"SLIDER\" (" + //
                "\"PRIMARY_KEY\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKey
                "\"ID\" TEXT ," + // 1: id
                "\"USER_ID\" INTEGER ," + // 2: userId
                "\"TITLE\" TEXT ," + // 3: title
                "\"SUBTITLE\" TEXT ," + // 4: subtitle
                "\"PRODUCT_GROUP_ID\" TEXT ," + // 5: product_group_id
                "\"PRODUCT_UNIT_ID\" TEXT ," + // 6: product_unit_id
                "\"FROM\" REAL ," + // 7: from
                "\"TO\" REAL ," + // 8: to
                "\"INTERVAL\" REAL ," + // 9: interval
                "\"CALC_GROUP\" INTEGER ," + // 10: calc_group
                "\"EU\" INTEGER ," + // 11: eu
                "\"SLIDER_VALUE\" REAL);"); // 12: sliderValue
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SLIDER_ID ON \"SLIDER\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists=false makes a missing table an error from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLIDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Slider entity) {
        // Every field below is bound only when non-null, so clearing first makes a null field NULL
        // instead of whatever an earlier entity left on a reused statement.
        stmt.clearBindings();

        Long primaryKey = entity.getPrimaryKey();
        // With no key, parameter 1 stays NULL and SQLite assigns the next row id.
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        Long userId = entity.getUserId();
        // A slider without a user key is stored with NULL and cannot match the per-user lookup for
        // any user key, since SQL equality never holds against NULL.
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(5, subtitle);
        }

        String product_group_id = entity.getProduct_group_id();
        if (product_group_id != null) {
            stmt.bindString(6, product_group_id);
        }

        String product_unit_id = entity.getProduct_unit_id();
        if (product_unit_id != null) {
            stmt.bindString(7, product_unit_id);
        }

        Double from = entity.getFrom();
        if (from != null) {
            stmt.bindDouble(8, from);
        }

        Double to = entity.getTo();
        if (to != null) {
            stmt.bindDouble(9, to);
        }

        Double interval = entity.getInterval();
        if (interval != null) {
            stmt.bindDouble(10, interval);
        }

        Integer calc_group = entity.getCalc_group();
        if (calc_group != null) {
            // The Integer widens to long; readEntity reads it back with getInt.
            stmt.bindLong(11, calc_group);
        }

        Boolean eu = entity.getEu();
        if (eu != null) {
            // Booleans go in as 1 or 0; example: eu true binds 1L, and readEntity turns any
            // nonzero value back into true.
            stmt.bindLong(12, eu ? 1L: 0L);
        }

        Double sliderValue = entity.getSliderValue();
        if (sliderValue != null) {
            stmt.bindDouble(13, sliderValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Slider entity) {
        // Routes the platform statement through the shared binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Slider readEntity(Cursor cursor, int offset) {
        // Arguments appear in column order 0 to 12, matching the Slider constructor's parameter
        // order; each isNull check keeps SQL NULL as null instead of 0 or 0.0.
        Slider entity = new Slider( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subtitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // product_group_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // product_unit_id
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // from
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // to
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // interval
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // calc_group
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // eu
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12) // sliderValue
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Slider entity, int offset) {
        // Refills an existing instance from the same thirteen columns instead of allocating a new
        // one.
        entity.setPrimaryKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubtitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProduct_group_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProduct_unit_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFrom(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setTo(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setInterval(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setCalc_group(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // getShort(...) != 0 turns the stored integer back into a Boolean, so any nonzero value
        // reads as true.
        entity.setEu(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setSliderValue(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(Slider entity, long rowId) {
        // Copies SQLite's new row id into the entity so it can later be updated or deleted by key.
        entity.setPrimaryKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Slider entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getPrimaryKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Slider entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getPrimaryKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update an existing row by its key.
        return true;
    }

    /** Internal query to resolve the "sliders" to-many relationship of User. */
    public List<Slider> _queryUser_Sliders(Long userId) {
        // Only building the shared query is locked, so two threads cannot both build it; running
        // it happens outside the lock on a per-thread copy.
        synchronized (this) {
            if (user_slidersQuery == null) {
                QueryBuilder<Slider> queryBuilder = queryBuilder();
                // eq(null) only sets up parameter slot 0; the real user key is filled in at each
                // call below.
                queryBuilder.where(Properties.UserId.eq(null));
                user_slidersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting its
        // parameter cannot disturb a lookup running on another thread.
        Query<Slider> query = user_slidersQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Loads all matching rows into the returned list at once; with no match the list is empty.
        return query.list();
    }
}
