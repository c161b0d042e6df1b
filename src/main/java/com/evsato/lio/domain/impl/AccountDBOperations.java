/*
 * Keeps a single local Account row and the User it points to in sync with server registration,
 * account and views-count responses, using the Realm instance passed in. Each save first updates
 * the User with the response id, or creates it if none exists, then deletes every Account row and
 * builds a new one, so at most one Account exists. The small setters read that row back through
 * getAccount, so they rely on a save having run before them. Asset rows for profile, background
 * and welcome video come from the shared AssetDBOperations.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.Account;
import com.evsato.lio.domain.entities.User;
import com.evsato.lio.domain.entities.ViewsCountRealm;
import com.evsato.lio.net.response.AccountResponse;
import com.evsato.lio.net.response.AssetResponse;
import com.evsato.lio.net.response.RegistrationResponse;
import com.evsato.lio.net.response.ViewsCountResponse;

import io.realm.Realm;

public class AccountDBOperations {
    private final AssetDBOperations assetDbOperations;
    private final UserDBOperations userDbOperations;

    public AccountDBOperations(AssetDBOperations assetDbOperations, UserDBOperations userDbOperations) {
        this.assetDbOperations = assetDbOperations;
        this.userDbOperations = userDbOperations;
    }

    /**
     * Builds the account from a registration response. The User keeps its other fields if it
     * already exists, and only the username is overwritten. Creating objects needs an open write
     * transaction on the Realm.
     */
    public Account saveRegistration(RegistrationResponse registrationResponse, Realm realm) {
        // Looking the user up before creating it avoids a second object with the same primary key,
        // which createObject would reject.
        User user = userDbOperations.findUserById(registrationResponse.getId(), realm);
        if (user == null) {
            user = realm.createObject(User.class, registrationResponse.getId());
        }
        user.setUsername(registrationResponse.getUsername());

        // Removing every Account first keeps the table at one row, which is what lets getAccount
        // use findFirst.
        realm.delete(Account.class);
        Account account = realm.createObject(Account.class);
        account.setUser(user);
        account.setEmail(registrationResponse.getEmail());
        account.setCredits(registrationResponse.getCredits());
        account.setEarnings(registrationResponse.getEarnings());
        account.setBonus(registrationResponse.getBonus());
        return account;
    }

    /**
     * Full account refresh. It fills the User's counts and images and then the replacement
     * Account, including trial, subscription, balance and privacy fields.
     */
    public Account saveAccount(AccountResponse accountResponse, Realm realm) {

        User user = userDbOperations.findUserById(accountResponse.getId(), realm);
        if (user == null) {
            user = realm.createObject(User.class, accountResponse.getId());
        }
        user.setUsername(accountResponse.getUsername());
        user.setLastName(accountResponse.getBio());
        user.setLevel(accountResponse.getMembershipSubscriptionsCount());

        user.setMembershipSubscribersCount(accountResponse.getMembershipSubscribersCount());

        // When the embedded block is missing, the user's images are left as they were and the new
        // Account keeps default balances.
        AccountResponse.Embedded embedded = accountResponse.getEmbedded();
        if (embedded != null) {
            AssetResponse profileAsset = embedded.getProfileAsset();
            // saveAsset returns null for an absent or incomplete asset, so a missing image clears
            // the link on the user.
            user.setProfileImage(assetDbOperations.saveAsset(profileAsset, realm));

            AssetResponse backgroundAsset = embedded.getBackgroundAsset();
            user.setCoverImage(assetDbOperations.saveAsset(backgroundAsset, realm));

            AssetResponse welcomeVideoAsset = embedded.getWelcomeVideoAsset();
            user.setThumbnail(assetDbOperations.saveAsset(welcomeVideoAsset, realm));
        }
        realm.delete(Account.class);
        Account account = realm.createObject(Account.class);
        account.setUser(user);
        account.setEligibleForTrial(accountResponse.isEligibleForTrial());
        account.setEmail(accountResponse.getEmail());
        account.setSubscriptionsCount(accountResponse.getSubscriptionsCount());
        account.setSubscribersCount(accountResponse.getSubscribersCount());
        if (embedded != null) {
            // Any non-null embedded block must also carry balances, or these calls fail.
            account.setCredits(embedded.getBalances().getCredits());
            account.setEarnings(embedded.getBalances().getEarnings());
            account.setBonus(embedded.getBalances().getBonus());
            account.setBalance(embedded.getBalances().getBalance());
        }
        account.setPushNotification(accountResponse.isPushNotification());
        // Only the exact string "public" gives a non-private account. "Public" or "friends" both
        // set private, and a null visibility throws.
        account.setPrivate(!accountResponse.getVisibility().equals("public"));
        account.setReplyCost(accountResponse.getReplyCost());
        account.setMembershipSubscribersCount(accountResponse.getMembershipSubscribersCount());
        account.setMembershipSubscriptionsCount(accountResponse.getMembershipSubscriptionsCount());
        account.setHasActiveMembership(accountResponse.hasActiveMembership());
        return account;
    }

    /**
     * Returns null when nothing has been saved yet. The setters below dereference it directly, so
     * they need a prior save.
     */
    public Account getAccount(Realm realm) {
        return realm.where(Account.class).findFirst();
    }

    public void setReplyCost(int replyCost, Realm realm) {
        getAccount(realm).setReplyCost(replyCost);
    }

    public void setLastName(String lastName, Realm realm) {
        getAccount(realm).getUser().setLastName(lastName);
    }

    public void setPushNotification(boolean pushNotification, Realm realm) {
        getAccount(realm).setPushNotification(pushNotification);
    }

    public void setPrivate(boolean isPrivate, Realm realm) {
        getAccount(realm).setPrivate(isPrivate);
    }

    /**
     * Overwrites all four balance values in place on the existing row, without rebuilding the
     * account.
     */
    public void updateBalances(long credits, long earnings, long bonus, long balance, Realm realm) {
        Account account = getAccount(realm);
        account.setEarnings(earnings);
        account.setCredits(credits);
        account.setBonus(bonus);
        account.setBalance(balance);
    }

    /**
     * The views summary is also kept as a single row. It is deleted and recreated on each save,
     * and the nested views, total, today and yesterday objects must all be present.
     */
    public void saveViewsCount(ViewsCountResponse viewsCountResponse, Realm realm) {
        realm.delete(ViewsCountRealm.class);
        ViewsCountRealm viewsCountRealm = realm.createObject(ViewsCountRealm.class);
        viewsCountRealm.setViews2(viewsCountResponse.getActiveMemberships());
        viewsCountRealm.setUniqueViews(viewsCountResponse.getViews().getTotal().getDiamonds());
        viewsCountRealm.setShares(viewsCountResponse.getViews().getToday().getViews());
        viewsCountRealm.setLikes(viewsCountResponse.getViews().getYesterday().getViews());
        viewsCountRealm.setComments(viewsCountResponse.getViews().getYesterday().getDiamonds());
    }
}
