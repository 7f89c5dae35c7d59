/*
 * One session over the local database, built by DaoMaster.newSession, giving each entity its own
 * DAO on a shared database handle. The constructor clones the master's DaoConfig for each DAO
 * before setting its identity scope, so each session keeps its own entity cache. Each DAO is then
 * registered under its entity class for the base session's generic calls.
 */
package com.telmetro.model.merchant.dao;

import com.telmetro.model.merchant.domain.User;
import com.telmetro.model.merchant.domain.login.UserInfoDto;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session on the local database, holding a DAO per entity: UserInfoDtoDao and UserDao.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userInfoDtoDaoConfig;
    private final DaoConfig userDaoConfig;

    private final UserInfoDtoDao userInfoDtoDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope off the shared config in daoConfigMap; a map without an
        // UserInfoDtoDao entry would throw NullPointerException here.
        userInfoDtoDaoConfig = daoConfigMap.get(UserInfoDtoDao.class).clone();
        userInfoDtoDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Passing this ties each DAO to the session, after its config has its identity scope.
        userInfoDtoDao = new UserInfoDtoDao(userInfoDtoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete
        // calls find the matching DAO.
        registerDao(UserInfoDto.class, userInfoDtoDao);
        registerDao(User.class, userDao);
    }

    public UserInfoDtoDao getUserInfoDtoDao() {
        return userInfoDtoDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
