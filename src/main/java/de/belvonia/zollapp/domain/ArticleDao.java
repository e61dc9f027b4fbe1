/*
 * Maps Article objects to the ARTICLE table for greenDAO and resolves User's to-many articles
 * relation. Entities loaded through this DAO receive the DaoSession in attachEntity, which lets an
 * Article load its Product and Currency lazily and update or delete itself. bindValues and
 * readEntity share one column order: _id, USER_ID, PRODUCT_ID, FOREIGN_CURRENCY_ID,
 * FOREIGN_AMOUNT, EURO_AMOUNT, TIMESTAMP.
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
 * DAO for table "ARTICLE".
 */
public class ArticleDao extends AbstractDao<Article, Long> {

    public static final String TABLENAME = "ARTICLE";

    /**
     * Properties of entity Article.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ProductId = new Property(2, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property ForeignCurrencyId = new Property(3, Long.class, "foreignCurrencyId", false, "FOREIGN_CURRENCY_ID");
        public final static Property ForeignAmount = new Property(4, Double.class, "foreignAmount", false, "FOREIGN_AMOUNT");
        public final static Property EuroAmount = new Property(5, Double.class, "euroAmount", false, "EURO_AMOUNT");
        public final static Property Timestamp = new Property(6, java.util.Date.class, "timestamp", false, "TIMESTAMP");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attached articles then throw DaoException when they resolve a relation or update or
     * delete themselves.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and then shared; each thread works on its own instance taken from
     * forCurrentThread.
     */
    private Query<Article> user_articlesQuery;

    public ArticleDao(DaoConfig config) {
        super(config);
    }

    public ArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted articles; USER_ID, PRODUCT_ID
        // and FOREIGN_CURRENCY_ID are plain integers with no foreign-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER ," + // 1: userId
                "\"PRODUCT_ID\" INTEGER ," + // 2: productId
                "\"FOREIGN_CURRENCY_ID\" INTEGER ," + // 3: foreignCurrencyId
                "\"FOREIGN_AMOUNT\" REAL ," + // 4: foreignAmount
                "\"EURO_AMOUNT\" REAL ," + // 5: euroAmount
                "\"TIMESTAMP\" INTEGER);"); // 6: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Article entity) {
        // Cleared first because the statement is reused; every null field then stays unbound and
        // is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(3, productId);
        }

        Long foreignCurrencyId = entity.getForeignCurrencyId();
        if (foreignCurrencyId != null) {
            stmt.bindLong(4, foreignCurrencyId);
        }

        Double foreignAmount = entity.getForeignAmount();
        if (foreignAmount != null) {
            stmt.bindDouble(5, foreignAmount);
        }

        Double euroAmount = entity.getEuroAmount();
        if (euroAmount != null) {
            stmt.bindDouble(6, euroAmount);
        }

        // Dates are stored as milliseconds since the epoch through getTime and read back with new
        // Date(long).
        java.util.Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Article entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(Article entity) {
        // After the base hook the entity gets this DAO's session, which Article needs for
        // getProduct, getForeignCurrency, update and delete.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Article readEntity(Cursor cursor, int offset) {
        // Each column is null-checked so that NULL stays null in the boxed fields instead of
        // turning into 0; the TIMESTAMP column becomes a Date only when it is set.
        Article entity = new Article( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // productId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // foreignCurrencyId
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // foreignAmount
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // euroAmount
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Article entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setForeignCurrencyId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setForeignAmount(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setEuroAmount(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }

    @Override
    protected final Long updateKeyAfterInsert(Article entity, long rowId) {
        // The new row id is written back into the entity, so a later update or delete of the same
        // object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Article entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Article entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "articles" to-many relationship of User. */
    public List<Article> _queryUser_Articles(Long userId) {
        // The lock makes sure the lazy build happens once, even when two threads arrive at the
        // same time.
        synchronized (this) {
            if (user_articlesQuery == null) {
                QueryBuilder<Article> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real userId is set on each call below.
                queryBuilder.where(Properties.UserId.eq(null));
                user_articlesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb another thread using the shared query.
        Query<Article> query = user_articlesQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }
}
