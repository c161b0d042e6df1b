package com.evsato.lio.repository.auth;

/**
 * Only isAuthenticated, getUserName and getAuthTokenPrefix return a value. The other operations return
 * nothing to the caller.
 */
public interface AuthenticationRepository {

    boolean isAuthenticated();

    String getUserName();

    void authenticate(String userName, String password);

    void verifyEmailAndUserNameAvailable(String email, String phone);

    void register(String userName, String password, String passport, String email, String phone);

    void activateAccount(String activationCode);

    void resendActivationCode();

    void resetPassword(String username);

    void clearLocalData();

    void logout();

    void deleteAccount();

    String getAuthTokenPrefix();
}
