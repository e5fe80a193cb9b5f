/*
 * Accessors for the shared collaborators and per-user values that BaseActivity implements, so
 * callers can reach injected services, the current currency, the user id, the template and the
 * brand color without depending on the activity class.
 */
package com.ralvevex.app608.activity.base;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.AppConfigStorage;
import com.ralvevex.app608.component.network.ImageDownloader;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.notification.NotificationHandler;
import com.ralvevex.app608.component.stat.LoginPopupConfig;
import com.ralvevex.app608.component.stat.MarketingPopupConfig;
import com.ralvevex.app608.component.stat.UnreadMessagesConfig;
import com.ralvevex.app608.component.stat.UserDataPopupConfig;
import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.model.tool.CurrenciesManager;
import com.ralvevex.app608.model.tool.MyCartManager;

public interface BaseContract {

    AccountManager getAccountManager();

    CurrenciesManager getCurrenciesManager();

    /**
     * BaseActivity recomputes this on each call from the stored account or the default currency.
     */
    Currency getCurrency();

    MarketingPopupConfig getMarketingPopupConfig();

    LoginPopupConfig getLoginPopupConfig();

    UserDataPopupConfig getUserDataPopupConfig();

    UnreadMessagesConfig getUnreadMessagesConfig();

    NotificationHandler getNotificationHandler();

    RequestManager getRequestManager();

    MyCartManager getMyCartManager();

    ImageDownloader getImageDownloader();

    /**
     * Boxed because BaseActivity returns null when no account is stored.
     */
    Integer getLoggedUserId();

    AbstractTemplate getTemplate();

    /**
     * Primitive int: BaseActivity always resolves a value, falling back to the primary color.
     */
    int getBrandColor();

    AppConfigStorage appConfigStorage();
}
