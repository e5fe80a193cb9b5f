package com.ralvevex.app608.model.booking;

import com.ralvevex.app608.model.Price;
import com.ralvevex.app608.model.Priceable;
import com.ralvevex.app608.model.tool.ShopPriceExtractor;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A service that can be booked: type 0 is a single service, 1 a group service. Duration and
 * waiting time are in minutes (waiting time -1 means none). Whether it is checked, and whether it
 * was added as a suggestion, is screen state only and is not sent.
 */
public class BookingServiceModel implements Priceable {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("type")
    private int mType;

    @SerializedName("duration")
    private int mDuration;

    @SerializedName("waitingTime")
    private int mWaitingTime;

    @SerializedName("prices")
    private List<Price> mPrices;

    @SerializedName("suggestions")
    private List<BookingServiceModel> mSuggestions;

    /**
     * Transient keeps Gson and Java serialization from writing these two flags. After parsing,
     * both start as false.
     */
    private transient boolean mIsChecked;

    private transient boolean mIsSuggestion;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public int type() {
        return mType;
    }

    public int duration() {
        return mDuration;
    }

    /**
     * Only the duration can change after parsing. Id, name, type, waiting time and prices stay as
     * received.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int waitingTime() {
        return mWaitingTime;
    }

    /**
     * The lookup of the price for currencyId, and what it returns when no price matches, is up to
     * ShopPriceExtractor.
     */
    @Override
    public double price(int currencyId) {
        return ShopPriceExtractor.extract(mPrices, currencyId);
    }

    /**
     * Null when the response has no suggestions key. hasSuggestions treats null and empty alike.
     */
    public List<BookingServiceModel> suggestions() {
        return mSuggestions;
    }

    public boolean hasSuggestions() {
        return mSuggestions != null && !mSuggestions.isEmpty();
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean isChecked) {
        mIsChecked = isChecked;
    }

    public boolean isSuggestion() {
        return mIsSuggestion;
    }

    /**
     * Once set, the flag cannot be cleared on this instance.
     */
    public void setIsSuggestionTrue() {
        mIsSuggestion = true;
    }

    @Override
    public String toString() {
        return BookingServiceModel.class.getSimpleName() + ", id<" + mId + ">, name<" + mName + ">";
    }
}
