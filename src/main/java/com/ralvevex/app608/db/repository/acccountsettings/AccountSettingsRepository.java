/*
 * Keeps account settings in the default Realm through RealmUtils, with a fresh RAccountSettings
 * used for conversion. add calls removeAll on RAccountSettings before adding the new item, and
 * first reads a record back as AccountSettings.
 */
package com.ralvevex.app608.db.repository.acccountsettings;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.accountsettings.RAccountSettings;
import com.ralvevex.app608.db.repository.Repository;
import com.ralvevex.app608.model.account.AccountSettings;

import io.realm.Realm;

public class AccountSettingsRepository extends Repository<AccountSettings> {

    /**
     * Opened when the repository is built, and released only when close is called.
     */
    private final Realm mRealm = Realm.getDefaultInstance();

    @Override
    public void add(AccountSettings item) {
        RealmUtils.removeAll(mRealm, RAccountSettings.class);
        RealmUtils.add(mRealm, item, new RAccountSettings());
    }

    @Override
    public void remove(AccountSettings item) {
    }

    @Override
    public void close() {
        mRealm.close();
    }

    @Override
    public AccountSettings first() {
        return RealmUtils.first(mRealm, RAccountSettings.class, new RAccountSettings());
    }
}
