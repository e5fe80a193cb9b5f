package io.realm;

/**
 * Accessors for a stored price: the amount as a double and its currency id.
 */
public interface RPriceRealmProxyInterface {
    /**
     * A double amount, so sums of many prices can carry rounding error.
     */
    public double realmGet$mValue();
    public void realmSet$mValue(double value);
    public int realmGet$mCurrencyId();
    public void realmSet$mCurrencyId(int value);
}
