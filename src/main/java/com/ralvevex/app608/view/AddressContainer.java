/*
 * A vertical address form that pairs a country spinner with city, address and zip code fields
 * inflated from address_inputs. A ValidationHelper chain checks all four inputs when
 * areInputsValid is called. Spinner position 0 is treated as "nothing selected", and country rows
 * are shifted up by one. The adapter, country() and getPositionByCountry each rebuild an array
 * from mAvailableCountries.values(), so they only agree while that map's iteration order stays the
 * same between calls.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.ralvevex.app608.R;
import com.ralvevex.app608.adapter.NothingSelectedSpinnerAdapter;
import com.ralvevex.app608.util.CountryCodeHelper;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.validation.BaseValidator;
import com.ralvevex.app608.util.validation.CountryValidator;
import com.ralvevex.app608.util.validation.EmptyEditTextValidator;
import com.ralvevex.app608.util.validation.ValidationHelper;

import java.util.HashMap;

public class AddressContainer extends LinearLayout {
    
    /**
     * Spinner position that means no country is chosen; real countries start at position 1.
     */
    private static final int NOTHING_SELECTED = 0;
    
    private Spinner mCountriesSpinner;
    private EditText mCityView;
    private EditText mAddressView;
    private EditText mZipCodeView;
    private BaseValidator mValidationHelper;
    /**
     * Its values fill the spinner rows, and country() passes a selected value to
     * CountryCodeHelper.getCountryCode.
     */
    private HashMap<String, String> mAvailableCountries;
    
    public AddressContainer(Context context) {
        super(context);
        init();
    }
    
    public AddressContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public AddressContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.address_inputs, this);
        setOrientation(LinearLayout.VERTICAL);
        TextInputLayout cityLayout = (TextInputLayout) view.findViewById(R.id.city_layout);
        mCityView = (EditText) view.findViewById(R.id.city);
        TextInputLayout addressLayout = (TextInputLayout) view.findViewById(R.id.address_layout);
        mAddressView = (EditText) view.findViewById(R.id.address);
        TextInputLayout zipCodeLayout = (TextInputLayout) view.findViewById(R.id.zip_code_layout);
        mZipCodeView = (EditText) view.findViewById(R.id.zip_code);
        
        // The map is fetched once; the order of its values fixes which row shows which country.
        mAvailableCountries = CountryCodeHelper.getCountries();
        Utils.setInputTextLayoutGrey(mCityView, mAddressView, mZipCodeView);
        
        // Searching this view works because inflate attached the layout to this container.
        mCountriesSpinner = (Spinner) findViewById(R.id.countries_spinner);
        ArrayAdapter<CharSequence> dataAdapter = new ArrayAdapter<CharSequence>(
                getContext(), android.R.layout.simple_list_item_1,
                mAvailableCountries.values().toArray(new String[0]));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCountriesSpinner.setPrompt(getResources().getString(R.string.SELECT_YOUR_COUNTRY));
        SpinnerAdapter countrySelectedAdapter = new NothingSelectedSpinnerAdapter(dataAdapter,
                R.layout.country_spinner_item,
                getContext());
        mCountriesSpinner.setAdapter(countrySelectedAdapter);
        
        // Country, city, address and zip code are each checked by their own validator in this
        // chain; the zip field reports the WRONG_APARTMENT_VALIDATION string.
        mValidationHelper = new ValidationHelper()
                .add(new CountryValidator(mCountriesSpinner, NOTHING_SELECTED))
                .add(new EmptyEditTextValidator(cityLayout, mCityView, R.string.WRONG_CITY_VALIDATION))
                .add(new EmptyEditTextValidator(addressLayout, mAddressView, R.string.WRONG_ADDRESS_VALIDATION))
                .add(new EmptyEditTextValidator(zipCodeLayout, mZipCodeView, R.string.WRONG_APARTMENT_VALIDATION));
    }
    
    /**
     * Returns the text without leading or trailing whitespace; the field itself is left unchanged.
     */
    private String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }
    
    public boolean areInputsValid() {
        return mValidationHelper.isValid();
    }
    
    /**
     * Expects a country value as shown in the spinner, matched ignoring case, not a code. An
     * unmatched, empty or null name selects the "nothing selected" row.
     */
    public void setCountry(String country) {
        mCountriesSpinner.setSelection(getPositionByCountry(country));
    }
    
    /**
     * Returns a country code, or "" when nothing is selected. Example: position 3 reads
     * countriesList[2], the third value, and returns its code.
     */
    public String country() {
        int positionInList = mCountriesSpinner.getSelectedItemPosition();
        if (positionInList == NOTHING_SELECTED) {
            return "";
        }
        String[] countriesList = mAvailableCountries.values().toArray(new String[0]);
        String country = countriesList[positionInList - 1];
        return CountryCodeHelper.getCountryCode(country);
    }
    
    public void setCity(String city) {
        mCityView.setText(city);
    }
    
    public String city() {
        return getTrimmedText(mCityView);
    }
    
    public void setAddress(String address) {
        mAddressView.setText(address);
    }
    
    public String address() {
        return getTrimmedText(mAddressView);
    }
    
    public void setZipCode(String zipCode) {
        mZipCodeView.setText(zipCode);
    }
    
    public String zipCode() {
        return getTrimmedText(mZipCodeView);
    }
    
    /**
     * Returns the array index plus one to skip the "nothing selected" row. Example: a match at
     * index 4 gives position 5; no match gives 0.
     */
    private int getPositionByCountry(String countryToSearch) {
        int selectedCountryPosition = 0;
        String[] countriesList = mAvailableCountries.values().toArray(new String[0]);
        if (countryToSearch == null || countryToSearch.isEmpty()) {
            return selectedCountryPosition;
        }
        
        for (int index = 0; index < countriesList.length; ++index) {
            if (countriesList[index].equalsIgnoreCase(countryToSearch)) {
                selectedCountryPosition = index + 1;
                break;
            }
        }
        
        return selectedCountryPosition;
    }
}
