/*
 * After a purchase, empties the cart, returns to the home page, offers the rate dialog and shows a
 * success toast, in that order, all through the given MenuController.
 */
package com.ralvevex.app608.activity.menu;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

public class PurchaseCompletionHelper {

    public static void onPurchaseCompleted(MenuController menuController) {
        menuController.getMyCartManager().clear();
        menuController.getNavigationController().goHomePage();
        menuController.getNavigationController().attemptShowRateDialog();
        ShowToastHelper.show(menuController.getActivity(), R.string.PURCHASE_COMPLETED, ToastType.SUCCESS);
    }
}
