/*
 * Applies one colour value to groups of buttons in three ways. Circular progress buttons get an
 * indeterminate, filled style. Plain buttons have their current background tinted through
 * ColorFilterHelper. setStateDrawable replaces both background and text colour with ones built by
 * ButtonStyleFactory. Each method takes varargs, so passing no buttons does nothing.
 */
package com.ralvevex.app608.util;

import android.content.res.Resources;
import android.widget.Button;

import com.ralvevex.app608.util.stylefactory.ButtonStyleFactory;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

public class ColorButtonHelper {

    public static void setColorCircularButtons(int colorValue, CircularProgressButton... circularProgressButtons){
        for (CircularProgressButton button : circularProgressButtons) {
            button.setIndeterminateProgressMode(true);
            button.setFilledStyle(colorValue);
        }
    }

    public static void setColorSimpleButton(int colorValue, Button... buttons) {
        for (Button button : buttons) {
            ColorFilterHelper.colorifyDrawable(button.getBackground(), colorValue);
        }
    }

    public static void setStateDrawable(int colorValue, Resources resource, Button... buttons) {
        for (Button button : buttons) {
            button.setBackground(ButtonStyleFactory.addButtonBackground(resource, colorValue));
            button.setTextColor(ButtonStyleFactory.addButtonTextColor(colorValue));
        }
    }
}
