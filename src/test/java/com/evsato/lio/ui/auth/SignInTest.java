/*
 * Tests AuthActivity's sign-in screens against a BackendServer started once for the class with one
 * registered user. Each test starts the activity through AppHost, types into its fields and clicks
 * a button. It then polls the main looper with waitFor until a started activity, a visible
 * fragment or an exact text in the view tree shows up. Server lookups of reset tokens and
 * activation codes confirm what the app asked the server for. The register helper walks both
 * registration steps, and two tests end it differently depending on the ONBOARDING_PREFERENCES
 * flag written beforehand.
 */
package com.evsato.lio.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.ui.AppHost;
import com.evsato.lio.ui.auth.registration.ActivateAccountFragment;
import com.evsato.lio.ui.auth.registration.RegisterUsernameAndGenderFragment;
import com.evsato.lio.ui.discover.DiscoverActivity;
import com.evsato.lio.ui.subscribe.onboarding.SubscribeOnboardingActivity;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign-in screens (AuthActivity, which the launcher opens while nobody is signed in) against
 * the backend stand-in: log in, reset a password, register, activate.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started before the application is built, so the app's clients read its address.
        server = BackendServer.start();
        // This is the one account the login and reset tests rely on; the registration tests create
        // their own names.
        server.addUser("anna", "anna@example.com", "secret1", "female");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void logInOpensTheOnboardingOnTheFirstAccountLoad() {
        AuthActivity activity = (AuthActivity) AppHost.start(new Intent(AppHost.app(), AuthActivity.class));
        type(activity, R.id.email, "anna@example.com");
        type(activity, R.id.password, "secret1");
        activity.findViewById(R.id.login_button).performClick();

        // waitForStartedActivity returns the first start recorded after the click, which must be
        // the onboarding screen.
        assertEquals(SubscribeOnboardingActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInWithoutAnEmailMarksTheEmailField() {
        AuthActivity activity = (AuthActivity) AppHost.start(new Intent(AppHost.app(), AuthActivity.class));
        type(activity, R.id.password, "secret1");
        activity.findViewById(R.id.login_button).performClick();
        // A single idle runs only the main-looper work already queued; the checks below expect the
        // empty email to be caught by then.
        idle();

        EditText email = activity.findViewById(R.id.email);
        assertEquals(activity.getString(R.string.error_field_required), String.valueOf(email.getError()));
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        // Nothing may start: the missing email stops the login before any screen change.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordMailsTheResetToARegisteredAddressOnly() {
        AuthActivity activity = (AuthActivity) AppHost.start(new Intent(AppHost.app(), AuthActivity.class));
        type(activity, R.id.email, "nobody@example.com");
        activity.findViewById(R.id.forgot_password_button).performClick();
        String failed = activity.getString(R.string.password_reset_failed, "nobody@example.com");
        // The unregistered address goes first: the test waits for the formatted failure text
        // anywhere in the window, then checks that no reset token exists for the registered user.
        waitFor(() -> findText(activity.getWindow().getDecorView(), failed) != null);
        assertNull(server.getPasswordResetToken("anna"));

        // The email field is overwritten, so the second click asks for a reset of the registered
        // address and a token must now exist.
        type(activity, R.id.email, "anna@example.com");
        activity.findViewById(R.id.forgot_password_button).performClick();
        String sent = activity.getString(R.string.password_reset_sent, "anna@example.com");
        waitFor(() -> findText(activity.getWindow().getDecorView(), sent) != null);
        assertNotNull(server.getPasswordResetToken("anna"));
    }

    @Test
    public void registeringCreatesTheAccountAndSignsIn() {
        AuthActivity activity = (AuthActivity) AppHost.start(new Intent(AppHost.app(), AuthActivity.class));
        register(activity, "bella@example.com", "bella");

        assertEquals(SubscribeOnboardingActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // The activation code exists on the server even though this path goes straight to
        // onboarding.
        assertNotNull(server.getActivationCode("bella"));
    }

    @Test
    public void theActivationCodeMailedAfterRegisteringOpensDiscover() {
        // This device has loaded an account before, so no onboarding follows the registration.
        RuntimeEnvironment.getApplication().getSharedPreferences("ONBOARDING_PREFERENCES", Context.MODE_PRIVATE)
                .edit().putBoolean("ON_BOARDING_KEY", true).commit();
        AuthActivity activity = (AuthActivity) AppHost.start(new Intent(AppHost.app(), AuthActivity.class));
        register(activity, "carl@example.com", "carl");

        waitFor(() -> fragmentView(activity, ActivateAccountFragment.TAG) != null);
        View screen = fragmentView(activity, ActivateAccountFragment.TAG);
        View activate = screen.findViewById(R.id.activate_button);
        ((EditText) screen.findViewById(R.id.activate_code)).setText("12345");
        // With this code typed the activate button must stay disabled; it is clicked only after
        // the server's code is entered.
        assertFalse(activate.isEnabled());
        ((EditText) screen.findViewById(R.id.activate_code)).setText(server.getActivationCode("carl"));
        activate.performClick();

        assertEquals(DiscoverActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    /**
     * Login's register button, the email and password step, then the username and birth date.
     */
    private void register(AuthActivity activity, String email, String username) {
        type(activity, R.id.email, email);
        type(activity, R.id.password, "secret1");
        activity.findViewById(R.id.signinButton).performClick();
        idle();
        // "register_part_1" is the tag of the email and password step; its next button leads to
        // the username step.
        fragmentView(activity, "register_part_1").findViewById(R.id.next_button).performClick();

        waitFor(() -> fragmentView(activity, RegisterUsernameAndGenderFragment.TAG) != null);
        View step2 = fragmentView(activity, RegisterUsernameAndGenderFragment.TAG);
        ((EditText) step2.findViewById(R.id.etUser)).setText(username);
        ((EditText) step2.findViewById(R.id.etBirthDate)).setText("01/15/1990");
        ((RadioButton) step2.findViewById(R.id.rbFemale)).setChecked(true);
        step2.findViewById(R.id.next_button).performClick();
    }

    private static void type(AuthActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static View fragmentView(AuthActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A hidden fragment counts as absent, so waits for a step pass only while that step is
        // showing.
        return fragment == null || fragment.isHidden() ? null : fragment.getView();
    }

    /**
     * Depth-first search of the view tree that returns the first TextView whose text equals text
     * exactly, or null if none does.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent waitForStartedActivity() {
        Intent[] started = new Intent[1];
        // The intent is stored in a one-element array because a lambda can only capture
        // effectively final locals, and the intent must be kept since getNextStartedActivity
        // removes it from the queue.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The jobs run on the queue's threads and answer on the main looper.
     */
    private static void waitFor(BooleanSupplier condition) {
        // The limit is 15 seconds of wall-clock time from the call.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling before each check delivers the answers that background jobs posted to the
            // main looper; a condition already true at the deadline still passes, since it is
            // checked before the time.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
