/*
 * Checks that the home page, profile, game rates and referral screens show the expected account
 * and market data. It also checks that a deposit request stays pending without changing the
 * balance, and that a changed password works at login. Before each test the server is reset and
 * phone 9876543210 is signed in. Screens are built with Robolectric and read through Device.texts.
 * Their data arrives after setup, so each check first waits with Device.settle on a condition.
 */
package com.dorrorel.satta365.Drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorrorel.satta365.Auth.Forgotpassword;
import com.dorrorel.satta365.Auth.Login;
import com.dorrorel.satta365.Device;
import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;
import com.dorrorel.satta365.Refer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The hub and the account screens that the menu opens, against the stand-in, on a tall screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AccountScreensTest {

    /**
     * Runs before every test, so each one starts from the same server state and the same signed-in
     * account. The balance of 1000 that the deposit test expects depends on this reset.
     */
    @Before
    public void setUp() {
        Device.freshServer();
        Device.signIn("9876543210");
    }

    /**
     * Builds and resumes the screen, then waits until some visible text contains the given
     * fragment. Callers can then assert on the rest of the loaded content without racing the
     * reply.
     */
    static <T extends Activity> T open(Class<T> screen, String shown) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        Device.settle(() -> Device.texts(activity).stream().anyMatch(t -> t.contains(shown)));
        return activity;
    }

    @Test
    public void homePageListsTheMainMarketsWithTheirTimes() {
        HomePage home = open(HomePage.class, "Disawar");
        assertTrue(Device.texts(home).contains("Open : 04:00 AM"));
        assertTrue(Device.texts(home).contains("Close : 03:30 AM"));
        assertTrue(Device.texts(home).contains("Delhi Bazaar"));
    }

    @Test
    public void profileShowsTheAccount() {
        Profile profile = open(Profile.class, "Ravi Kumar");
        assertTrue(Device.texts(profile).contains("9876543210"));
        assertTrue(Device.texts(profile).contains("ravi@mail.example"));
    }

    @Test
    public void addFundsRecordsAPendingDepositAndLeavesTheBalance() {
        AddFunds add = Robolectric.buildActivity(AddFunds.class).setup().get();
        ((EditText) add.findViewById(R.id.Amount)).setText("500");
        add.findViewById(R.id.AddPoints).performClick();
        // The request finishes after performClick returns, so the test waits on the toast instead
        // of asserting at once.
        Device.settle(() -> "Request Added!".equals(ShadowToast.getTextOfLatestToast()));

        WalletStatements statement = open(WalletStatements.class, "Deposit Request");
        // The 500 deposit appears only as a line marked Pending, and the total stays at 1000.
        Device.settle(() -> Device.texts(statement).contains("Total Points : 1000"));
        assertTrue(Device.texts(statement).stream().anyMatch(t -> t.contains("Pending")));
    }

    @Test
    public void gameRatesListTheMainRates() {
        GameRates rates = open(GameRates.class, "Jodi Digit");
        // The rate 95 matches the 950 that a 10-point jodi wins in the other test classes.
        assertTrue(Device.texts(rates).contains("95"));
        assertTrue(Device.texts(rates).contains("Full Sangam"));
    }

    @Test
    public void referShowsTheCodeAndSharesIt() {
        Refer refer = open(Refer.class, "RAVI10");
        refer.findViewById(R.id.shareBtn).performClick();
        // Sharing goes through a chooser that wraps a send intent, and the text of that inner
        // intent must carry the referral code.
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("RAVI10"));
    }

    @Test
    public void changedPasswordSignsIn() {
        Forgotpassword change = Robolectric.buildActivity(Forgotpassword.class).setup().get();
        ((EditText) change.findViewById(R.id.Password)).setText("newpass");
        ((EditText) change.findViewById(R.id.Confirm)).setText("newpass");
        change.findViewById(R.id.submit).performClick();
        // The change must be confirmed by its toast before the new password is tried at login.
        Device.settle(() -> "Password Changed!".equals(ShadowToast.getTextOfLatestToast()));

        Device.signIn("0");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.Phone)).setText("9876543210");
        ((EditText) login.findViewById(R.id.Password)).setText("newpass");
        login.findViewById(R.id.login).performClick();
        // The test passes only once Login finishes, which it is expected to do after accepting the
        // phone and the new password.
        Device.settle(login::isFinishing);
    }
}
