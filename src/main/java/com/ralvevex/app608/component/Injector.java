/*
 * Declares the dependency graph: fourteen modules whose bindings are supplied to activities and
 * services through five inject methods. DaggerInjector implements it and caches each scoped
 * binding once per component instance. Callers obtain an instance through
 * DaggerInjector.builder(), set at least the AppModule, and call inject(this) to receive fields.
 */
package com.ralvevex.app608.component;

import com.ralvevex.app608.UserLocationService;
import com.ralvevex.app608.activity.base.BaseActivity;
import com.ralvevex.app608.component.module.AccountManagerModule;
import com.ralvevex.app608.component.module.AppConfigStorageModule;
import com.ralvevex.app608.component.module.AppModule;
import com.ralvevex.app608.component.module.CurrenciesModule;
import com.ralvevex.app608.component.module.LoginPopupConfigModule;
import com.ralvevex.app608.component.module.MarketingPopupConfigModule;
import com.ralvevex.app608.component.module.MyCartManagerModule;
import com.ralvevex.app608.component.module.NotificationHandlerModule;
import com.ralvevex.app608.component.module.RequestManagerModule;
import com.ralvevex.app608.component.module.RestModule;
import com.ralvevex.app608.component.module.ServerApiModule;
import com.ralvevex.app608.component.module.SharedPreferencesModule;
import com.ralvevex.app608.component.module.UnreadChatNotificationModule;
import com.ralvevex.app608.component.module.UserDataPopupConfigModule;
import com.ralvevex.app608.gcm.NotificationListenerService;
import com.ralvevex.app608.gcm.RegistrationIntentService;
import com.ralvevex.app608.service.ChatService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A module must appear in this list for its bindings to be available to the inject targets below.
 * Each module here has a matching setter in DaggerInjector.Builder.
 */
@Component(modules = {
        AccountManagerModule.class,
        MarketingPopupConfigModule.class,
        AppModule.class,
        LoginPopupConfigModule.class,
        UserDataPopupConfigModule.class,
        UnreadChatNotificationModule.class,
        AppConfigStorageModule.class,
        RequestManagerModule.class,
        RestModule.class,
        ServerApiModule.class,
        SharedPreferencesModule.class,
        MyCartManagerModule.class,
        CurrenciesModule.class,
        NotificationHandlerModule.class
})
@Singleton
public interface Injector {
    void inject(UserLocationService service);
    // Injection uses the static type. A subclass passed here gets only the @Inject fields declared
    // in BaseActivity and its supertypes.
    void inject(BaseActivity activity);
    void inject(NotificationListenerService service);
    void inject(RegistrationIntentService service);
    void inject(ChatService service);
}
