/*
 * Holds one DAO per entity type for a single session, each with its own DaoConfig copy and
 * identity scope. The constructor takes the per-DAO configs built by DaoMaster and clones them. It
 * sets their cache type, creates the DAOs on those clones and registers each DAO under its entity
 * class, so the base class's generic entity methods can find the right DAO. clear empties all
 * caches at once, and the getters return the same DAO instances for the whole life of the session.
 */
package de.belvonia.zollapp.domain;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept so that clear can reach each DAO's identity scope after construction.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig ageDaoConfig;
    private final DaoConfig transportDaoConfig;
    private final DaoConfig freeAmountDaoConfig;
    private final DaoConfig faqDaoConfig;
    private final DaoConfig specialRuleDaoConfig;
    private final DaoConfig currencyDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig productGroupDaoConfig;
    private final DaoConfig productTypeDaoConfig;
    private final DaoConfig productUnitDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig sliderDaoConfig;
    private final DaoConfig countryDaoConfig;
    private final DaoConfig articleDaoConfig;

    /**
     * Each DAO is created once in the constructor and shared by all callers of its getter.
     */
    private final UserDao userDao;
    private final AgeDao ageDao;
    private final TransportDao transportDao;
    private final FreeAmountDao freeAmountDao;
    private final FaqDao faqDao;
    private final SpecialRuleDao specialRuleDao;
    private final CurrencyDao currencyDao;
    private final CategoryDao categoryDao;
    private final ProductGroupDao productGroupDao;
    private final ProductTypeDao productTypeDao;
    private final ProductUnitDao productUnitDao;
    private final ProductDao productDao;
    private final SliderDao sliderDao;
    private final CountryDao countryDao;
    private final ArticleDao articleDao;

    /**
     * type is applied to every DAO in this session alike; daoConfigMap must contain an entry for
     * each of the fifteen DAO classes listed below.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database that every DAO in this session works on.
        super(db);

        // Cloning keeps this session's cache separate from the master's map and from every other
        // session built from it. A DAO class missing from daoConfigMap makes get return null and
        // the clone call throw.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // Sets the cache type passed to newSession on this copy; the DAOs below are built only
        // after every config is set up.
        userDaoConfig.initIdentityScope(type);

        ageDaoConfig = daoConfigMap.get(AgeDao.class).clone();
        ageDaoConfig.initIdentityScope(type);

        transportDaoConfig = daoConfigMap.get(TransportDao.class).clone();
        transportDaoConfig.initIdentityScope(type);

        freeAmountDaoConfig = daoConfigMap.get(FreeAmountDao.class).clone();
        freeAmountDaoConfig.initIdentityScope(type);

        faqDaoConfig = daoConfigMap.get(FaqDao.class).clone();
        faqDaoConfig.initIdentityScope(type);

        specialRuleDaoConfig = daoConfigMap.get(SpecialRuleDao.class).clone();
        specialRuleDaoConfig.initIdentityScope(type);

        currencyDaoConfig = daoConfigMap.get(CurrencyDao.class).clone();
        currencyDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        productGroupDaoConfig = daoConfigMap.get(ProductGroupDao.class).clone();
        productGroupDaoConfig.initIdentityScope(type);

        productTypeDaoConfig = daoConfigMap.get(ProductTypeDao.class).clone();
        productTypeDaoConfig.initIdentityScope(type);

        productUnitDaoConfig = daoConfigMap.get(ProductUnitDao.class).clone();
        productUnitDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        sliderDaoConfig = daoConfigMap.get(SliderDao.class).clone();
        sliderDaoConfig.initIdentityScope(type);

        countryDaoConfig = daoConfigMap.get(CountryDao.class).clone();
        countryDaoConfig.initIdentityScope(type);

        articleDaoConfig = daoConfigMap.get(ArticleDao.class).clone();
        articleDaoConfig.initIdentityScope(type);

        // Passing this session lets each DAO reach the session that owns it.
        userDao = new UserDao(userDaoConfig, this);
        ageDao = new AgeDao(ageDaoConfig, this);
        transportDao = new TransportDao(transportDaoConfig, this);
        freeAmountDao = new FreeAmountDao(freeAmountDaoConfig, this);
        faqDao = new FaqDao(faqDaoConfig, this);
        specialRuleDao = new SpecialRuleDao(specialRuleDaoConfig, this);
        currencyDao = new CurrencyDao(currencyDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        productGroupDao = new ProductGroupDao(productGroupDaoConfig, this);
        productTypeDao = new ProductTypeDao(productTypeDaoConfig, this);
        productUnitDao = new ProductUnitDao(productUnitDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        sliderDao = new SliderDao(sliderDaoConfig, this);
        countryDao = new CountryDao(countryDaoConfig, this);
        articleDao = new ArticleDao(articleDaoConfig, this);

        // Keyed by entity class, so generic session calls such as insert or load with a Country
        // resolve to countryDao.
        registerDao(User.class, userDao);
        registerDao(Age.class, ageDao);
        registerDao(Transport.class, transportDao);
        registerDao(FreeAmount.class, freeAmountDao);
        registerDao(Faq.class, faqDao);
        registerDao(SpecialRule.class, specialRuleDao);
        registerDao(Currency.class, currencyDao);
        registerDao(Category.class, categoryDao);
        registerDao(ProductGroup.class, productGroupDao);
        registerDao(ProductType.class, productTypeDao);
        registerDao(ProductUnit.class, productUnitDao);
        registerDao(Product.class, productDao);
        registerDao(Slider.class, sliderDao);
        registerDao(Country.class, countryDao);
        registerDao(Article.class, articleDao);
    }

    public void clear() {
        // Empties each cache so later loads build new instances from the database; objects
        // returned before the call are not changed.
        userDaoConfig.clearIdentityScope();
        ageDaoConfig.clearIdentityScope();
        transportDaoConfig.clearIdentityScope();
        freeAmountDaoConfig.clearIdentityScope();
        faqDaoConfig.clearIdentityScope();
        specialRuleDaoConfig.clearIdentityScope();
        currencyDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        productGroupDaoConfig.clearIdentityScope();
        productTypeDaoConfig.clearIdentityScope();
        productUnitDaoConfig.clearIdentityScope();
        productDaoConfig.clearIdentityScope();
        sliderDaoConfig.clearIdentityScope();
        countryDaoConfig.clearIdentityScope();
        articleDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call; its cache belongs to this session only.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public AgeDao getAgeDao() {
        return ageDao;
    }

    public TransportDao getTransportDao() {
        return transportDao;
    }

    public FreeAmountDao getFreeAmountDao() {
        return freeAmountDao;
    }

    public FaqDao getFaqDao() {
        return faqDao;
    }

    public SpecialRuleDao getSpecialRuleDao() {
        return specialRuleDao;
    }

    /**
     * Instances loaded here are cached for this session, so a load by key can return an object
     * already held rather than a fresh read.
     */
    public CurrencyDao getCurrencyDao() {
        return currencyDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public ProductGroupDao getProductGroupDao() {
        return productGroupDao;
    }

    public ProductTypeDao getProductTypeDao() {
        return productTypeDao;
    }

    public ProductUnitDao getProductUnitDao() {
        return productUnitDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public SliderDao getSliderDao() {
        return sliderDao;
    }

    /**
     * Gives access to the COUNTRY table through this session's Country cache.
     */
    public CountryDao getCountryDao() {
        return countryDao;
    }

    public ArticleDao getArticleDao() {
        return articleDao;
    }
}
