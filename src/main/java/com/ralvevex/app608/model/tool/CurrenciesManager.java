/*
 * Caches the currency list in memory and saves it as Gson JSON in SharedPreferences under one key.
 * store writes to both places, while each reader first calls tryLazyRestore, which reloads from
 * preferences only while the in-memory list is empty. The lookups map between currency ids and
 * positions in the list, and the first entry serves as the default.
 */
package com.ralvevex.app608.model.tool;

import android.content.SharedPreferences;

import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.util.ListParameterizedType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CurrenciesManager {
    
    private static final String CURRENCIES_PREF = "CURRENCIES_PREF";
    
    private final SharedPreferences mSharedPreferences;
    private final List<Currency> mCurrencies;
    
    public CurrenciesManager(SharedPreferences sharedPreferences) {
        mCurrencies = new ArrayList<>();
        mSharedPreferences = sharedPreferences;
    }

    public void store(List<Currency> newCurrencies) {
        Gson gson = new Gson();
        String json = gson.toJson(newCurrencies);
        mSharedPreferences.edit().putString(CURRENCIES_PREF, json).apply();
        mCurrencies.clear();
        mCurrencies.addAll(newCurrencies);
    }

    /**
     * Because the check is for emptiness, a stored empty list is read again on every call. Gson
     * returns null for a null string, and that is the nothing-stored case.
     */
    private void tryLazyRestore() {
        if (mCurrencies.isEmpty()) {
            Gson gson = new Gson();
            String json = mSharedPreferences.getString(CURRENCIES_PREF, null);
            ListParameterizedType<Currency> type = new ListParameterizedType<>(Currency.class);
            List<Currency> currencies = gson.fromJson(json, type);
            // Nothing stored yet
            if (currencies != null) {
                mCurrencies.addAll(currencies);
            }
        }
    }
    
    public List<String> currencyCodes() {
        tryLazyRestore();
        List<String> currencyNames = new ArrayList<>();
        for (int i = 0; i < mCurrencies.size(); i++) {
            currencyNames.add(mCurrencies.get(i).code());
        }
        return currencyNames;
    }
    
    /**
     * Returns the list position of the id, or 0 when the id is absent. For example, ids [5, 9]
     * give 1 for 9 and 0 for 7.
     */
    public int toZeroId(int currencyId) {
        tryLazyRestore();
        int i;
        for (i = 0; i < mCurrencies.size(); i++) {
            if (mCurrencies.get(i).id() == currencyId) {
                return i;
            }
        }
        return 0;
    }
    
    public boolean isCurrenciesEmpty() {
        tryLazyRestore();
        return mCurrencies.isEmpty();
    }

    /**
     * The inverse of toZeroId; a position outside the list throws IndexOutOfBoundsException.
     */
    public int toCurrencyId(int zeroId) {
        tryLazyRestore();
        return mCurrencies.get(zeroId).id();
    }
    
    public Currency getDefault() {
        tryLazyRestore();
        return mCurrencies.isEmpty() ? null : mCurrencies.get(0);
    }
    
    /**
     * Falls back to the first currency when no id matches, or to null when the list is empty.
     */
    public Currency findById(int id) {
        tryLazyRestore();
        Currency found = getDefault();
        for (Currency currency : mCurrencies) {
            if (id == currency.id()) {
                found = currency;
                break;
            }
        }
        return found;
    }
}
