/*
 * Builds one greenDAO session over a Database, creating a DAO for each of six entity types and
 * registering it under its entity class. For each DAO the constructor clones the DaoConfig from
 * the map before setting its identity scope, so the session gets its own entity cache and the
 * map's configs are left unchanged. clear empties all six caches, and the getters return the DAOs
 * built here.
 */
package com.ralvotix.hk.app.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's private clone; the DAO built from it uses the identity scope
     * set on it.
     */
    private final DaoConfig classfiyBeanDaoConfig;
    private final DaoConfig classfiyNewBeanDaoConfig;
    private final DaoConfig infolistBeanDaoConfig;
    private final DaoConfig integralRecordBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final ClassfiyBeanDao classfiyBeanDao;
    private final ClassfiyNewBeanDao classfiyNewBeanDao;
    private final InfolistBeanDao infolistBeanDao;
    private final IntegralRecordBeanDao integralRecordBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for every DAO class used here, or get returns null and clone
        // throws NullPointerException. Cloning comes first because initIdentityScope changes the
        // config, and the change must not reach the map's entry.
        classfiyBeanDaoConfig = daoConfigMap.get(ClassfiyBeanDao.class).clone();
        classfiyBeanDaoConfig.initIdentityScope(type);

        classfiyNewBeanDaoConfig = daoConfigMap.get(ClassfiyNewBeanDao.class).clone();
        classfiyNewBeanDaoConfig.initIdentityScope(type);

        infolistBeanDaoConfig = daoConfigMap.get(InfolistBeanDao.class).clone();
        infolistBeanDaoConfig.initIdentityScope(type);

        integralRecordBeanDaoConfig = daoConfigMap.get(IntegralRecordBeanDao.class).clone();
        integralRecordBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, and each receives this
        // session as its owner.
        classfiyBeanDao = new ClassfiyBeanDao(classfiyBeanDaoConfig, this);
        classfiyNewBeanDao = new ClassfiyNewBeanDao(classfiyNewBeanDaoConfig, this);
        infolistBeanDao = new InfolistBeanDao(infolistBeanDaoConfig, this);
        integralRecordBeanDao = new IntegralRecordBeanDao(integralRecordBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registering each entity class with its DAO lets the base session's generic insert, load
        // and delete calls, which take an entity or its class, find the right DAO.
        registerDao(ClassfiyBean.class, classfiyBeanDao);
        registerDao(ClassfiyNewBean.class, classfiyNewBeanDao);
        registerDao(InfolistBean.class, infolistBeanDao);
        registerDao(IntegralRecordBean.class, integralRecordBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }
    
    /**
     * Only the identity caches are emptied; rows in the database stay, and entities loaded
     * afterwards are built anew from the cursor rather than taken from the cache.
     */
    public void clear() {
        classfiyBeanDaoConfig.clearIdentityScope();
        classfiyNewBeanDaoConfig.clearIdentityScope();
        infolistBeanDaoConfig.clearIdentityScope();
        integralRecordBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public ClassfiyBeanDao getClassfiyBeanDao() {
        return classfiyBeanDao;
    }

    public ClassfiyNewBeanDao getClassfiyNewBeanDao() {
        return classfiyNewBeanDao;
    }

    public InfolistBeanDao getInfolistBeanDao() {
        return infolistBeanDao;
    }

    public IntegralRecordBeanDao getIntegralRecordBeanDao() {
        return integralRecordBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
