/*
 * Maps User objects to the USER table, which stores only the id and the three foreign-key ids. The
 * related country, age, transport, articles and sliders are not columns; they are loaded later
 * through the DaoSession that attachEntity hands to each User. bindValues fills slots 1 to 4, and
 * readEntity reads columns offset to offset+3, both in the order of the Properties ordinals and
 * CREATE TABLE, so these places change together.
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
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country_id = new Property(1, Long.class, "country_id", false, "COUNTRY_ID");
        public final static Property Age_id = new Property(2, Long.class, "age_id", false, "AGE_ID");
        public final static Property Transport_id = new Property(3, Long.class, "transport_id", false, "TRANSPORT_ID");
    }

    /**
     * Stays null when the single-argument constructor is used; attachEntity then passes null on,
     * and the relation getters of such a User throw DaoException until a session is set.
     */
    private DaoSession daoSession;

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id columns are plain INTEGERs with no REFERENCES clause, so the database does not
        // check that the country, age or transport row exists.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COUNTRY_ID\" INTEGER ," + // 1: country_id
                "\"AGE_ID\" INTEGER ," + // 2: age_id
                "\"TRANSPORT_ID\" INTEGER);"); // 3: transport_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Cleared so that each null id below leaves its slot NULL instead of a value bound for an
        // earlier User.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long country_id = entity.getCountry_id();
        // A null country_id stays NULL in COUNTRY_ID, and readEntity maps NULL back to null, so an
        // unset id round-trips as null, not 0.
        if (country_id != null) {
            stmt.bindLong(2, country_id);
        }

        Long age_id = entity.getAge_id();
        if (age_id != null) {
            stmt.bindLong(3, age_id);
        }

        Long transport_id = entity.getTransport_id();
        if (transport_id != null) {
            stmt.bindLong(4, transport_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(User entity) {
        // Called by the greenDAO base class when it attaches a User; handing over the session here
        // lets getCountry, getArticles, getSliders and update reach their DAOs instead of throwing
        // as detached.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The columns are read in the same order as the constructor parameters (id, country_id,
        // age_id, transport_id); swapping two would silently mix the ids.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // country_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // age_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // transport_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAge_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTransport_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // The generated row id becomes the User's id, which getArticles and getSliders pass to
        // their queries as the userId.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Like TransportDao.hasKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
