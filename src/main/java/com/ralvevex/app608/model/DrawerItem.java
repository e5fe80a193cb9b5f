package com.ralvevex.app608.model;

/**
 * A row of the navigation drawer: icon, title, navigation type, a badge counter and the action run
 * on click. The counter is the only part that changes after creation.
 */
public class DrawerItem {

    /**
     * Boxed so that null can mean a row with no icon.
     */
    private final Integer mIconId;

    private final String mTitle;

    private final int mType;

    private int mCounter;

    private final Runnable mOnClickListener;

    /**
     * counter is only the starting badge value; it can be changed later through setCounter, while
     * every other part stays as given here.
     */
    public DrawerItem(Integer iconId, String title, int type, int counter, Runnable onClickListener) {
        mIconId = iconId;
        mTitle = title;
        mType = type;
        mCounter = counter;
        mOnClickListener = onClickListener;
    }

    /**
     * Null when the row has no icon.
     */
    public Integer iconId() {
        return mIconId;
    }

    public String title() {
        return mTitle;
    }

    public int type() {
        return mType;
    }

    public int counter() {
        return mCounter;
    }

    public void setCounter(int counter) {
        mCounter = counter;
    }

    public Runnable onClickListener() {
        return mOnClickListener;
    }

    @Override
    public String toString() {
        // The click action is left out of the text.
        return DrawerItem.class.getSimpleName() + ", type<" + mType + ">, title<" + mTitle + ">, counter<" + mCounter + ">";
    }
}
