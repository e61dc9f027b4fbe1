package de.belvonia.zollapp.domain;

import java.util.Date;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A good the traveller brings: its product, the amount in a foreign currency and in euro. Created
 * locally (DBManager.addArticle) and listed through User.getArticles().
 */
@Entity
public class Article {

    @Id(autoincrement = true)
    private Long id;
    private Long userId;
    private Long productId;
    private Long foreignCurrencyId;
    private Double foreignAmount;
    private Double euroAmount;
    private Date timestamp;

    /** The number shown on the article's icon; set by the list, not stored. */
    @Transient
    private int iconNumber;

    @ToOne(joinProperty = "productId")
    private Product product;
    private transient Long product__resolvedKey;
    @ToOne(joinProperty = "foreignCurrencyId")
    private Currency foreignCurrency;
    private transient Long foreignCurrency__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient ArticleDao myDao;

    public Article(Long id, Long userId, Long productId, Long foreignCurrencyId, Double foreignAmount,
            Double euroAmount, Date timestamp) {
        this.id = id;
        this.userId = userId;
        this.productId = productId;
        this.foreignCurrencyId = foreignCurrencyId;
        this.foreignAmount = foreignAmount;
        this.euroAmount = euroAmount;
        this.timestamp = timestamp;
    }

    public Article() {
    }

    /**
     * A detached duplicate for editing: same id and values, the same resolved product and currency,
     * and the session to resolve them again; it is not put into the identity scope.
     */
    public Article copy() {
        Article copy = new Article(id, userId, productId, foreignCurrencyId, foreignAmount, euroAmount, timestamp);
        copy.iconNumber = iconNumber;
        copy.product = product;
        copy.product__resolvedKey = product__resolvedKey;
        copy.foreignCurrency = foreignCurrency;
        copy.foreignCurrency__resolvedKey = foreignCurrency__resolvedKey;
        copy.__setDaoSession(daoSession);
        return copy;
    }

    /** A new item per call, because the calculation writes its results into it. */
    public CalculationItem getCalculationItem() {
        Product product = getProduct();
        if (product == null) {
            return new CalculationItem(euroAmount, foreignAmount, "", 0d, 0d, null);
        }
        return new CalculationItem(euroAmount, foreignAmount, product.getTitle(), product.getZollsatz(),
                product.getEu_st(), product.getMax_zoll_value());
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getProductId() {
        return this.productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getForeignCurrencyId() {
        return this.foreignCurrencyId;
    }

    public void setForeignCurrencyId(Long foreignCurrencyId) {
        this.foreignCurrencyId = foreignCurrencyId;
    }

    public Double getForeignAmount() {
        return this.foreignAmount;
    }

    public void setForeignAmount(Double foreignAmount) {
        this.foreignAmount = foreignAmount;
    }

    public Double getEuroAmount() {
        return this.euroAmount;
    }

    public void setEuroAmount(Double euroAmount) {
        this.euroAmount = euroAmount;
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public int getIconNumber() {
        return this.iconNumber;
    }

    public void setIconNumber(int iconNumber) {
        this.iconNumber = iconNumber;
    }

    /** To-one relationship, resolved on first access. */
    public Product getProduct() {
        Long __key = this.productId;
        if (product__resolvedKey == null || !product__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductDao targetDao = daoSession.getProductDao();
            Product productNew = targetDao.load(__key);
            synchronized (this) {
                product = productNew;
                product__resolvedKey = __key;
            }
        }
        return product;
    }

    public void setProduct(Product product) {
        synchronized (this) {
            this.product = product;
            productId = product == null ? null : product.getPrimaryKey();
            product__resolvedKey = productId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getForeignCurrency() {
        Long __key = this.foreignCurrencyId;
        if (foreignCurrency__resolvedKey == null || !foreignCurrency__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency foreignCurrencyNew = targetDao.load(__key);
            synchronized (this) {
                foreignCurrency = foreignCurrencyNew;
                foreignCurrency__resolvedKey = __key;
            }
        }
        return foreignCurrency;
    }

    public void setForeignCurrency(Currency foreignCurrency) {
        synchronized (this) {
            this.foreignCurrency = foreignCurrency;
            foreignCurrencyId = foreignCurrency == null ? null : foreignCurrency.getId();
            foreignCurrency__resolvedKey = foreignCurrencyId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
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
        myDao = daoSession != null ? daoSession.getArticleDao() : null;
    }
}
