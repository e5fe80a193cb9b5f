/*
 * Converts between ISO country codes and country names in the default locale's language.
 * getCountries builds a code-to-name map of every ISO country, ordered by name through
 * MapUtil.sortByValues. getCountryCode searches that map for an exact name match and returns an
 * empty string when none is found.
 */
package com.ralvevex.app608.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CountryCodeHelper {

    public static String getCountryName(String countryIsoCode) {
        String name;
        // An empty code gives the fixed name "Israel".
        if (Utils.isEmpty(countryIsoCode)) {
            name = "Israel";
        }
        else {
            // In an English default locale "DE" gives "Germany"; for a code it does not know,
            // getDisplayCountry returns the code itself.
            Locale loc = new Locale("", countryIsoCode);
            name = loc.getDisplayCountry();
        }
        return name;
    }

    public static HashMap<String, String> getCountries() {
        String[] isoCountryCodes = Locale.getISOCountries();
        HashMap<String, String> countryMap = new HashMap<>();
        for (String code : isoCountryCodes){
            Locale locale = new Locale("", code);
            String name = locale.getDisplayCountry();
            countryMap.put(code, name);
            Logger.v("countries", code + " " + name);
        }
        return MapUtil.sortByValues(countryMap);
    }

    public static String getCountryCode(String country) {
        String code = "";
        // Rebuilds and sorts the full map on each call, and the first entry in iteration order
        // with an equal name wins.
        for (Map.Entry<String, String> e : getCountries().entrySet()) {
            if (e.getValue().equals(country)) {
                code = e.getKey();
                break;
            }
        }
        return code;
    }
}
