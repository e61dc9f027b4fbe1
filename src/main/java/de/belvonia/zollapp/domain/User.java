package de.belvonia.zollapp.domain;

import java.util.List;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.ToOne;

/**
 * The traveller, one row read by Gson from assets/json: the selected country, age and transport
 * (0 = none) and, through userId, the articles and sliders.
 */
@Entity
public class User {

    @Id
    private Long id;
    private Long country_id;
    private Long age_id;
    private Long transport_id;

    @ToOne(joinProperty = "country_id")
    private transient Country country;
    private transient Long country__resolvedKey;
    @ToOne(joinProperty = "age_id")
    private transient Age age;
    private transient Long age__resolvedKey;
    @ToOne(joinProperty = "transport_id")
    private transient Transport transport;
    private transient Long transport__resolvedKey;
    @ToMany(referencedJoinProperty = "userId")
    private transient List<Article> articles;
    @ToMany(referencedJoinProperty = "userId")
    private transient List<Slider> sliders;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient UserDao myDao;

    public User(Long id, Long country_id, Long age_id, Long transport_id) {
        this.id = id;
        this.country_id = country_id;
        this.age_id = age_id;
        this.transport_id = transport_id;
    }

    public User() {
    }

    /**
     * Everything the tax calculation reads: the travel data and each article's product, currency
     * and amounts. Product and country data changed by a sync are covered by
     * LibraryAPI.resetCalculationHash.
     */
    public String getCalculationHash() {
        StringBuilder hash = new StringBuilder();
        hash.append(country_id).append('|').append(age_id).append('|').append(transport_id);
        for (Article article : getArticles()) {
            hash.append(';').append(article.getId()).append('|').append(article.getProductId())
                    .append('|').append(article.getForeignCurrencyId())
                    .append('|').append(article.getForeignAmount())
                    .append('|').append(article.getEuroAmount());
        }
        return hash.toString();
    }

    public boolean needsTaxCalculation(String previousHash) {
        return previousHash == null || !previousHash.equals(getCalculationHash());
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCountry_id() {
        return this.country_id;
    }

    public void setCountry_id(Long country_id) {
        this.country_id = country_id;
    }

    public Long getAge_id() {
        return this.age_id;
    }

    public void setAge_id(Long age_id) {
        this.age_id = age_id;
    }

    public Long getTransport_id() {
        return this.transport_id;
    }

    public void setTransport_id(Long transport_id) {
        this.transport_id = transport_id;
    }

    /** To-one relationship, resolved on first access. */
    public Country getCountry() {
        Long __key = this.country_id;
        if (country__resolvedKey == null || !country__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CountryDao targetDao = daoSession.getCountryDao();
            Country countryNew = targetDao.load(__key);
            synchronized (this) {
                country = countryNew;
                country__resolvedKey = __key;
            }
        }
        return country;
    }

    public void setCountry(Country country) {
        synchronized (this) {
            this.country = country;
            country_id = country == null ? null : country.getPrimaryKey();
            country__resolvedKey = country_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Age getAge() {
        Long __key = this.age_id;
        if (age__resolvedKey == null || !age__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AgeDao targetDao = daoSession.getAgeDao();
            Age ageNew = targetDao.load(__key);
            synchronized (this) {
                age = ageNew;
                age__resolvedKey = __key;
            }
        }
        return age;
    }

    public void setAge(Age age) {
        synchronized (this) {
            this.age = age;
            age_id = age == null ? null : age.getId();
            age__resolvedKey = age_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Transport getTransport() {
        Long __key = this.transport_id;
        if (transport__resolvedKey == null || !transport__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TransportDao targetDao = daoSession.getTransportDao();
            Transport transportNew = targetDao.load(__key);
            synchronized (this) {
                transport = transportNew;
                transport__resolvedKey = __key;
            }
        }
        return transport;
    }

    public void setTransport(Transport transport) {
        synchronized (this) {
            this.transport = transport;
            transport_id = transport == null ? null : transport.getId();
            transport__resolvedKey = transport_id;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Article> getArticles() {
        if (articles == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArticleDao targetDao = daoSession.getArticleDao();
            List<Article> articlesNew = targetDao._queryUser_Articles(id);
            synchronized (this) {
                if (articles == null) {
                    articles = articlesNew;
                }
            }
        }
        return articles;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetArticles() {
        articles = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Slider> getSliders() {
        if (sliders == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SliderDao targetDao = daoSession.getSliderDao();
            List<Slider> slidersNew = targetDao._queryUser_Sliders(id);
            synchronized (this) {
                if (sliders == null) {
                    sliders = slidersNew;
                }
            }
        }
        return sliders;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSliders() {
        sliders = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }
}
