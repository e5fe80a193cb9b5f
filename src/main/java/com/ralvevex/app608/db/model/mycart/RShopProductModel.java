/*
 * Converts a shop product in both directions between the in-memory ShopProductModel and a copy
 * stored in Realm. toRealmObject creates a managed row in the given Realm and copies the scalar
 * fields into it. It then converts the optional picked dimension and fills six child lists through
 * RealmUtils.fillRealmList. fromRealm reads the same fields back into a new ShopProductModel,
 * rebuilding the lists with RealmUtils.createListFromRealmList. Both methods reach fields only
 * through the realmGet$/realmSet$ accessors. Each child type is passed to the list helpers as a
 * blank instance that acts as its converter.
 */
package com.ralvevex.app608.db.model.mycart;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.shop.ShopDimensionModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductModel;

import io.realm.RShopProductModelRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * The class is both the stored row and, through RealmConvertAdapter, its own converter. Neither
 * conversion method reads this instance's fields, so an unmanaged instance created with new, as
 * this file does for its child types, serves only to carry those methods.
 */
public class RShopProductModel extends RealmObject implements RealmConvertAdapter<ShopProductModel>,
        RShopProductModelRealmProxyInterface {
    private int mId;
    private String mName;
    private String mLink;
    private String mDescription;
    private String mBarcode;
    /**
     * The conversion code never assigns the RealmList fields. toRealmObject fills the lists Realm
     * supplies on the object returned by createObject, which start empty. On an unmanaged instance
     * these fields stay null.
     */
    private RealmList<RPrice> mPrices;
    private RealmList<RGeekFile> mFiles;
    private RealmList<RShopSubProductsCategory> mSubProductCategories;
    private RealmList<RShopSubProductModel> mSubProducts;
    private RealmList<RShopDimensionModel> mDimensions;
    private boolean mIsWished;
    private boolean mIsAnySubProduct;
    private int mQuantity;
    private boolean mIsDiscount;
    private float mDiscount;
    private int mQuantityInCart;
    // Fields to show right info on my cart screens
    private double mPrice;
    private String mCurrencySymbol;
    private int mAmount;
    private String mDimensionName;

    /**
     * Optional single link. It stays null when the source product had no picked dimension.
     */
    private RShopDimensionModel mPickedDimension;
    /**
     * The picked sub-products are kept apart from mSubProducts, and each list is written and read
     * on its own.
     */
    private RealmList<RShopSubProductModel> mPickedSubProducts;

    public RShopProductModel() {
        // Managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Realm.createObject throws outside a write transaction, so callers must have one open on
     * realm. A null product returns null. Otherwise the method returns the new managed object
     * typed as RealmObject, which callers cast back. Each call creates new rows rather than
     * updating an existing one; nothing here looks rows up by mId.
     */
    @Override
    public RealmObject toRealmObject(Realm realm, ShopProductModel shopProduct) {
        if (shopProduct == null) {
            return null;
        } else {
            // Because createObject returns a managed object, each realmSet$ call below writes into
            // the stored row rather than into a plain field.
            RShopProductModel activeProduct = realm.createObject(RShopProductModel.class);
            activeProduct.realmSet$mId(shopProduct.id());
            activeProduct.realmSet$mName(shopProduct.name());
            activeProduct.realmSet$mLink(shopProduct.getLink());
            activeProduct.realmSet$mDescription(shopProduct.description());
            activeProduct.realmSet$mBarcode(shopProduct.getBarcode());
            activeProduct.realmSet$mIsWished(shopProduct.isWished());
            activeProduct.realmSet$mIsAnySubProduct(shopProduct.isAnySubProduct());
            activeProduct.realmSet$mQuantity(shopProduct.quantity());
            activeProduct.realmSet$mIsDiscount(shopProduct.isDiscount());
            activeProduct.realmSet$mDiscount(shopProduct.discount());
            // The four display fields take the purchased* values, so the row keeps the price,
            // currency symbol, amount and dimension name as they were at save time, separate from
            // the mPrices list.
            activeProduct.realmSet$mPrice(shopProduct.purchasedPrice());
            activeProduct.realmSet$mCurrencySymbol(shopProduct.purchasedCurrencySymbol());
            activeProduct.realmSet$mAmount(shopProduct.purchasedAmount());
            activeProduct.realmSet$mDimensionName(shopProduct.purchasedDimensionName());
            activeProduct.realmSet$mQuantityInCart(shopProduct.quantityInCart());

            ShopDimensionModel pickedDimension = shopProduct.pickedDimension();
            if (pickedDimension != null) {
                RShopDimensionModel activeDimension = new RShopDimensionModel();
                // A throwaway unmanaged RShopDimensionModel supplies toRealmObject. The managed
                // object it returns replaces it and is cast back, because the adapter returns a
                // plain RealmObject.
                activeDimension = (RShopDimensionModel)activeDimension.toRealmObject(realm, pickedDimension);
                activeProduct.realmSet$mPickedDimension(activeDimension);
            }

            // Each fill targets a list getter on activeProduct, not on this instance, and passes a
            // blank element instance as the converter for each item.
            RealmUtils.fillRealmList(realm, activeProduct.realmGet$mPrices(), shopProduct.getPrices(), new RPrice());
            RealmUtils.fillRealmList(realm, activeProduct.realmGet$mFiles(), shopProduct.files(), new RGeekFile());
            RealmUtils.fillRealmList(realm, activeProduct.realmGet$mSubProductCategories(), shopProduct.subProductCategories(),
                    new RShopSubProductsCategory());
            RealmUtils.fillRealmList(realm, activeProduct.realmGet$mSubProducts(), shopProduct.subProducts(),
                    new RShopSubProductModel());
            RealmUtils.fillRealmList(realm, activeProduct.realmGet$mDimensions(), shopProduct.dimensions(),
                    new RShopDimensionModel());

            // The picked sub-products go through ShopSubProductModel.arrayCopy before being
            // written into mPickedSubProducts.
            RealmUtils.fillRealmList(realm, activeProduct.realmGet$mPickedSubProducts(), ShopSubProductModel.arrayCopy(
                    shopProduct.pickedSubProducts()), new RShopSubProductModel());

            return activeProduct;
        }
    }

    /**
     * The argument is cast to RShopProductModel, so passing another RealmObject type throws
     * ClassCastException; null returns null. Each call builds a new ShopProductModel, reading
     * through realmGet$ so that a managed row is read from the stored data.
     */
    @Override
    public ShopProductModel fromRealm(RealmObject realmProduct) {
        if (realmProduct == null) {
            return null;
        } else {
            RShopProductModel activeProduct = (RShopProductModel)realmProduct;
            ShopProductModel shopProduct = new ShopProductModel();
            shopProduct.setId(activeProduct.realmGet$mId());
            shopProduct.setName(activeProduct.realmGet$mName());
            shopProduct.setLink(activeProduct.realmGet$mLink());
            shopProduct.setDescription(activeProduct.realmGet$mDescription());
            shopProduct.setBarcode(activeProduct.realmGet$mBarcode());
            shopProduct.setIsWished(activeProduct.realmGet$mIsWished());
            shopProduct.setIsAnySubProduct(activeProduct.realmGet$mIsAnySubProduct());
            shopProduct.setQuantity(activeProduct.realmGet$mQuantity());
            shopProduct.setIsDiscount(activeProduct.realmGet$mIsDiscount());
            shopProduct.setDiscount(activeProduct.realmGet$mDiscount());
            shopProduct.setPrice(activeProduct.realmGet$mPrice());
            shopProduct.setCurrencySymbol(activeProduct.realmGet$mCurrencySymbol());
            shopProduct.setAmount(activeProduct.realmGet$mAmount());
            shopProduct.setDimensionName(activeProduct.realmGet$mDimensionName());
            shopProduct.setQuantityInCart(activeProduct.realmGet$mQuantityInCart());

            // If no dimension was stored, setPickedDimension is skipped and the model keeps its
            // own default. The stored dimension serves as its own converter, with fromRealm called
            // on activeDimension and passed activeDimension.
            RShopDimensionModel activeDimension = activeProduct.realmGet$mPickedDimension();
            if (activeDimension != null) {
                ShopDimensionModel pickedDimension = activeDimension.fromRealm(activeDimension);
                shopProduct.setPickedDimension(pickedDimension);
            }

            // Each list is rebuilt with the same blank converter type that was used when writing
            // it. The picked sub-products come back separately from the full sub-product list.
            shopProduct.setPrices(RealmUtils.createListFromRealmList(activeProduct.realmGet$mPrices(), new RPrice()));
            shopProduct.setFiles((RealmUtils.createListFromRealmList(activeProduct.realmGet$mFiles(), new RGeekFile())));
            shopProduct.setSubProductCategories(RealmUtils.createListFromRealmList(activeProduct.realmGet$mSubProductCategories(),
                    new RShopSubProductsCategory()));
            shopProduct.setSubProducts(RealmUtils.createListFromRealmList(activeProduct.realmGet$mSubProducts(),
                    new RShopSubProductModel()));
            shopProduct.setDimensions(RealmUtils.createListFromRealmList(activeProduct.realmGet$mDimensions(),
                    new RShopDimensionModel()));
            shopProduct.setPickedSubProducts(RealmUtils.createListFromRealmList(activeProduct.realmGet$mPickedSubProducts(),
                    new RShopSubProductModel()));


            return shopProduct;
        }
    }

    /**
     * On an unmanaged instance these accessor pairs only touch the plain fields. On a managed
     * object Realm's proxy overrides them, which is why the conversion methods never touch the
     * fields directly.
     */
    @Override
    public int realmGet$mId() {
        return mId;
    }

    @Override
    public void realmSet$mId(int id) {
        this.mId = id;
    }

    @Override
    public String realmGet$mName() {
        return mName;
    }

    @Override
    public void realmSet$mName(String mName) {
        this.mName = mName;
    }

    @Override
    public String realmGet$mLink() {
        return mLink;
    }

    @Override
    public void realmSet$mLink(String link) {
        this.mLink = link;
    }

    @Override
    public String realmGet$mDescription() {
        return mDescription;
    }

    @Override
    public void realmSet$mDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    @Override
    public String realmGet$mBarcode() {
        return mBarcode;
    }

    @Override
    public void realmSet$mBarcode(String barcode) {
        this.mBarcode = barcode;
    }

    @Override
    public RealmList<RPrice> realmGet$mPrices() {
        return mPrices;
    }

    @Override
    public void realmSet$mPrices(RealmList<RPrice> prices) {
        this.mPrices = prices;
    }

    @Override
    public RealmList<RGeekFile> realmGet$mFiles() {
        return mFiles;
    }

    @Override
    public void realmSet$mFiles(RealmList<RGeekFile> mFiles) {
        this.mFiles = mFiles;
    }

    @Override
    public RealmList<RShopSubProductsCategory> realmGet$mSubProductCategories() {
        return mSubProductCategories;
    }

    @Override
    public void realmSet$mSubProductCategories(RealmList<RShopSubProductsCategory> mSubProductCategories) {
        this.mSubProductCategories = mSubProductCategories;
    }

    @Override
    public RealmList<RShopSubProductModel> realmGet$mSubProducts() {
        return mSubProducts;
    }

    @Override
    public void realmSet$mSubProducts(RealmList<RShopSubProductModel> mSubProducts) {
        this.mSubProducts = mSubProducts;
    }

    @Override
    public RealmList<RShopDimensionModel> realmGet$mDimensions() {
        return mDimensions;
    }

    @Override
    public void realmSet$mDimensions(RealmList<RShopDimensionModel> dimensions) {
        this.mDimensions = dimensions;
    }

    @Override
    public boolean realmGet$mIsWished() {
        return mIsWished;
    }

    @Override
    public void realmSet$mIsWished(boolean mIsWished) {
        this.mIsWished = mIsWished;
    }

    @Override
    public boolean realmGet$mIsAnySubProduct() {
        return mIsAnySubProduct;
    }

    @Override
    public void realmSet$mIsAnySubProduct(boolean mIsAnySubProduct) {
        this.mIsAnySubProduct = mIsAnySubProduct;
    }

    @Override
    public int realmGet$mQuantity() {
        return mQuantity;
    }

    @Override
    public void realmSet$mQuantity(int mQuantity) {
        this.mQuantity = mQuantity;
    }

    @Override
    public boolean realmGet$mIsDiscount() {
        return mIsDiscount;
    }

    @Override
    public void realmSet$mIsDiscount(boolean isDiscount) {
        this.mIsDiscount = isDiscount;
    }

    @Override
    public float realmGet$mDiscount() {
        return mDiscount;
    }

    @Override
    public void realmSet$mDiscount(float mDiscount) {
        this.mDiscount = mDiscount;
    }

    @Override
    public int realmGet$mQuantityInCart() {
        return mQuantityInCart;
    }

    @Override
    public void realmSet$mQuantityInCart(int quantity) {
        this.mQuantityInCart = quantity;
    }

    @Override
    public double realmGet$mPrice() {
        return mPrice;
    }

    @Override
    public void realmSet$mPrice(double price) {
        this.mPrice = price;
    }

    @Override
    public String realmGet$mCurrencySymbol() {
        return mCurrencySymbol;
    }

    @Override
    public void realmSet$mCurrencySymbol(String symbol) {
        this.mCurrencySymbol = symbol;
    }

    @Override
    public int realmGet$mAmount() {
        return mAmount;
    }

    @Override
    public void realmSet$mAmount(int amount) {
        this.mAmount = amount;
    }

    @Override
    public String realmGet$mDimensionName() {
        return mDimensionName;
    }

    @Override
    public void realmSet$mDimensionName(String name) {
        this.mDimensionName = name;
    }

    @Override
    public RShopDimensionModel realmGet$mPickedDimension() {
        return mPickedDimension;
    }

    @Override
    public void realmSet$mPickedDimension(RShopDimensionModel dimension) {
        this.mPickedDimension = dimension;
    }

    @Override
    public RealmList<RShopSubProductModel> realmGet$mPickedSubProducts() {
        return mPickedSubProducts;
    }

    /**
     * A field added to this class must be copied in both toRealmObject and fromRealm, or its value
     * is lost on one side of the round trip.
     */
    @Override
    public void realmSet$mPickedSubProducts(RealmList<RShopSubProductModel> subProducts) {
        this.mPickedSubProducts = subProducts;
    }

}
