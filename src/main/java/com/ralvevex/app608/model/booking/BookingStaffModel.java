package com.ralvevex.app608.model.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Read-only staff member who can be booked; equality is by id only. It is Serializable because
 * it is passed through bundles and kept inside appointments.
 */
public class BookingStaffModel implements Serializable {

    /**
     * Staff are kept inside saved appointments. Changing this value makes instances written
     * earlier fail to read back.
     */
    private static final long serialVersionUID = 8199288154344990672L;

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("profession")
    private String mProfession;

    @SerializedName("imageName")
    private String mImageName;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public String profession() {
        return mProfession;
    }

    public String imageName() {
        return mImageName;
    }

    /**
     * Compares only mId, so the picked staff restored from a bundle still equals the one in the
     * list. hashCode is not overridden.
     */
    @Override
    public boolean equals(Object anotherObject) {
        // The same instance is equal at once. Any other class, including a subclass, is never
        // equal, because classes are compared exactly.
        boolean isEqual = true;
        if (this != anotherObject) {
            if (anotherObject == null || getClass() != anotherObject.getClass()) {
                isEqual = false;
            } else {
                // Two staff with the same id are equal even when their name, profession or image
                // differ.
                isEqual = mId == ((BookingStaffModel) anotherObject).mId;
            }
        }
        return isEqual;
    }

    @Override
    public String toString() {
        return BookingStaffModel.class.getSimpleName() + ", id<" + mId + ">, name<" + mName + ">";
    }
}
