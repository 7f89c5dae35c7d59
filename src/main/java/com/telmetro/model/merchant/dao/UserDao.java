/*
 * Maps User entities to rows of the USER table for greenDAO, with account as the text primary key
 * and password as a nullable text column. bindValues writes an entity into statement slots 1 and
 * 2, and the readEntity methods read columns back from a cursor offset, both in the column order
 * fixed by Properties and createTable. Because the key is the account string, an inserted entity
 * keeps that string as its key, and an entity without an account has no key.
 */
package com.telmetro.model.merchant.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telmetro.model.merchant.domain.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "USER", keyed by the account, so insertOrReplace keeps one row per account.*/
public class UserDao extends AbstractDao<User, String> {

    /** DaoConfig reads this name by reflection; it matches the table name in the SQL below. */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make account the primary key; the ordinal also fixes its
         * bind slot 1 and cursor column offset + 0.
         */
        public final static Property Account = new Property(0, String.class, "account", true, "ACCOUNT");
        /**
         * Ordinal 1: bind slot 2 and cursor column offset + 1.
         */
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor DaoSession uses, tying this DAO to that session.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACCOUNT is NOT NULL, and bindValues leaves a null account unbound, so inserting a User
        // without an account fails in SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"ACCOUNT\" TEXT PRIMARY KEY NOT NULL ," + // 0: account
                "\"PASSWORD\" TEXT);"); // 1: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DaoMaster.OpenHelper.onUpgrade passes true, so a missing table does not stop the
        // upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first means a null field leaves its slot NULL rather than a value from the
        // statement's previous use.
        stmt.clearBindings();
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
    }

    /**
     * Same binding for a raw SQLiteStatement; both overloads must keep the slot order of
     * Properties.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, offset + 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new User from columns offset and offset + 1; NULL columns become null fields.
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // account
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // password
        );
        return entity;
    }
     
    /**
     * Overwrites both fields of an existing User from the same two columns, setting null where a
     * column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // The key is the account itself, not the SQLite row id.
        return entity.getAccount();
    }
    
    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public String getKey(User entity) {
        if(entity != null) {
            return entity.getAccount();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; true once an account is set, whether or not a row exists for it.
     */
    @Override
    public boolean hasKey(User entity) {
        return entity.getAccount() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
