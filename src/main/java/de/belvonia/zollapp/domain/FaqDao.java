/*
 * Maps Faq objects to rows of the FAQ table, which has an _id key and two text columns.
 * Properties, createTable, bindValues and the readEntity methods share one column order, with
 * ordinal n at cursor column offset+n and statement parameter n+1. NULL columns and null fields
 * map to each other.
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
 * DAO for table "FAQ".
 */
public class FaqDao extends AbstractDao<Faq, Long> {

    public static final String TABLENAME = "FAQ";

    /**
     * Properties of entity Faq.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Question = new Property(1, String.class, "question", false, "QUESTION");
        public final static Property Answer = new Property(2, String.class, "answer", false, "ANSWER");
    }

    public FaqDao(DaoConfig config) {
        super(config);
    }

    public FaqDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The plain INTEGER PRIMARY KEY column is SQLite's row id, so a null id on insert gets the
        // next free value.
        db.execSQL("CREATE TABLE " + constraint + "\"FAQ\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION\" TEXT ," + // 1: question
                "\"ANSWER\" TEXT);"); // 2: answer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAQ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Faq entity) {
        // The statement is reused between inserts, so without clearing, a null answer would be
        // stored with the previous entity's text.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A Faq with its id set keeps that id; inserting a second one with the same id
            // violates the primary key.
            stmt.bindLong(1, id);
        }

        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(2, question);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(3, answer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Faq entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Faq readEntity(Cursor cursor, int offset) {
        // A NULL QUESTION or ANSWER column gives null, not the entity's empty-string default.
        Faq entity = new Faq( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // question
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // answer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Faq entity, int offset) {
        // Used for refreshing an instance in place; every field is overwritten from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnswer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(Faq entity, long rowId) {
        // rowId equals the _id value for this table, so the entity now carries the key used by
        // later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Faq entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Faq entity) {
        // Unlike getKey, this dereferences entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class change instances in place, as updateKeyAfterInsert and the second
        // readEntity do.
        return true;
    }
}
