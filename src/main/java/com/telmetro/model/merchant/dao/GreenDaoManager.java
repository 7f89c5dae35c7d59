package com.telmetro.model.merchant.dao;

import android.content.Context;

/**
 * Holds the one DaoSession of the app: the database is opened once per application context and
 * shared by every manager that asks for it.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "merchant.db";

    private static GreenDaoManager instance;

    private final Context appContext;
    private final DaoSession session;

    private GreenDaoManager(Context appContext) {
        this.appContext = appContext;
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(appContext, DB_NAME);
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * The manager of the given context's application, opening the database on the first call.
     */
    public static synchronized GreenDaoManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new GreenDaoManager(appContext);
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
