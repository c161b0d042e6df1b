/*
 * Converts an Account entity into an AccountModel by copying ten values through the Builder, and
 * yields null instead of a model when the account is missing or inactive.
 */
package com.evsato.lio.repository.account;

import com.evsato.lio.domain.entities.Account;

public class AccountModelMapper {
    /**
     * Callers must handle a null result: for example, a null account, or one whose isActive()
     * returns false, never reaches the Builder.
     */
    public AccountModel toModel(Account account) {
        if (!isValidAccount(account)) {
            return null;
        }

        // Reply cost is the account's own.
        return new AccountModel.Builder()
                .setPushEnabled(account.isPushEnabled())
                .setPrivateProfile(account.isPrivateProfile())
                .setFollowerCount(account.getFollowerCount())
                .setFollowingCount(account.getFollowingCount())
                .setViewsCount(account.getViewsCount())
                .setPageCount(account.getPageCount())
                .setReplyCost(account.getReplyCost())
                .setUser(account.getUser())
                .setBio(account.getBio())
                .setCredits(account.getCredits())
                .build();
    }

    /**
     * Protected so a subclass can change which accounts get mapped. The null check runs first, so
     * isActive() is never called on null.
     */
    protected boolean isValidAccount(Account account) {
        return account != null && account.isActive();
    }
}
