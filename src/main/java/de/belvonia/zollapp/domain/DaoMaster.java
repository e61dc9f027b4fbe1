/*
 * Ties the database to the set of DAO classes and the schema version. The constructor registers
 * each DAO class, so the base class builds one DaoConfig per class in daoConfigMap. newSession
 * hands that map to a DaoSession, which gives each session its own copies. createAllTables and
 * dropAllTables run the per-table statements, and the OpenHelper subclasses call them when Android
 * creates or upgrades the database file.
 */
package de.belvonia.zollapp.domain;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1005): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; a file opened with a lower stored version
     * triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1005;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, the first table that already exists raises an SQL error, and the
        // tables after it in this list are not created.
        UserDao.createTable(db, ifNotExists);
        AgeDao.createTable(db, ifNotExists);
        TransportDao.createTable(db, ifNotExists);
        FreeAmountDao.createTable(db, ifNotExists);
        FaqDao.createTable(db, ifNotExists);
        SpecialRuleDao.createTable(db, ifNotExists);
        CurrencyDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        ProductGroupDao.createTable(db, ifNotExists);
        ProductTypeDao.createTable(db, ifNotExists);
        ProductUnitDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        SliderDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        ArticleDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables missing from an older file are skipped instead of raising an
        // error.
        UserDao.dropTable(db, ifExists);
        AgeDao.dropTable(db, ifExists);
        TransportDao.dropTable(db, ifExists);
        FreeAmountDao.dropTable(db, ifExists);
        FaqDao.dropTable(db, ifExists);
        SpecialRuleDao.dropTable(db, ifExists);
        CurrencyDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        ProductGroupDao.dropTable(db, ifExists);
        ProductTypeDao.dropTable(db, ifExists);
        ProductUnitDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        SliderDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        ArticleDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO used by DaoSession must be registered here, since the session looks up each config
     * in this map by DAO class.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(AgeDao.class);
        registerDaoClass(TransportDao.class);
        registerDaoClass(FreeAmountDao.class);
        registerDaoClass(FaqDao.class);
        registerDaoClass(SpecialRuleDao.class);
        registerDaoClass(CurrencyDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(ProductGroupDao.class);
        registerDaoClass(ProductTypeDao.class);
        registerDaoClass(ProductUnitDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(SliderDao.class);
        registerDaoClass(CountryDao.class);
        registerDaoClass(ArticleDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches loaded entities by key, so two loads of the same row in one
        // session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database file has no stored version yet; false is enough because
            // no tables exist.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // onCreate then rebuilds the tables empty, so any previously stored rows must be
            // loaded again afterwards.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
