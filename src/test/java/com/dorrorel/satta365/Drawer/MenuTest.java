/*
 * Drives the Menu activity by finding each label by its text and tapping it with Device.tap. The
 * activity Robolectric records as started next is then compared with the screen or intent that
 * label should produce. Dialogs opened from the menu (transfer, language, logout) are reached
 * through ShadowDialog. Their effects are read back from SharedPreferences files with pref. Every
 * test starts with a fresh server and the same signed-in phone.
 */
package com.dorrorel.satta365.Drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu's fifteen entries and where each one leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MenuTest {

    @Before
    public void setUp() {
        Device.freshServer();
        Device.signIn("9876543210");
    }

    /**
     * Builds a new Menu on each call. Each tap made through tapInMenu therefore starts from an
     * empty list of started activities and reads only the intent that tap caused.
     */
    static Menu menu() {
        return Robolectric.buildActivity(Menu.class).setup().get();
    }

    static Intent tapInMenu(String label) {
        Menu menu = menu();
        Device.tap(menu.getWindow().getDecorView(), label);
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Reads from the app's private preferences and returns null when the key is absent. The logout
     * test relies on that null to confirm the phone was removed.
     */
    static String pref(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void eachLabelShowsItsIconAndOpensItsScreen() {
        Menu menu = menu();
        // The menu shows two texts besides its fifteen entries, hence the subtraction. Adding a
        // label or a heading changes this count.
        assertEquals(15, Device.texts(menu).size() - 2);
        ImageView firstIcon = menu.findViewById(R.id.icon_menu);
        // Only the first row's icon is checked, by the drawable resource it was created from.
        assertEquals(R.drawable.baseline_person_24, shadowOf(firstIcon.getDrawable()).getCreatedFromResId());

        // Each pair is a label and the activity class its tap must start. Labels are matched by
        // visible text, so renaming one breaks its route.
        Object[][] routes = {{"Profile", Profile.class}, {"Add Points", AddFunds.class}, {"Wallet Statement", WalletStatements.class},
                {"Bid History", BidHistory.class}, {"Win History", WinHistory.class}, {"Game Rates", GameRates.class},
                {"Refer and Earn", Refer.class}, {"Support", Support.class}, {"Change Password", Forgotpassword.class}};
        for (Object[] route : routes) {
            assertEquals(((Class<?>) route[1]).getName(), tapInMenu((String) route[0]).getComponent().getClassName());
        }
        Intent withdraw = tapInMenu("Withdraw Points");
        // Withdraw also carries "Menu" in the Home extra. As WalletTest shows, this makes back
        // from WithdrawFunds lead to HomePage.
        assertEquals(WithdrawFunds.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("Menu", withdraw.getStringExtra("Home"));

        // Share wraps a send intent in a chooser, while Rate App opens the page directly as a view
        // intent. Both point to the same page.
        Intent share = tapInMenu("Share with Friends");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http://app-site.example/"));
        Intent rate = tapInMenu("Rate App");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://app-site.example/", rate.getDataString());
    }

    @Test
    public void transferDialogShowsTheEntryOrAsksForBothFields() {
        Menu menu = menu();
        Device.tap(menu.getWindow().getDecorView(), "Transfer Points");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With both fields empty, submit only toasts a request to fill them. With an email and an
        // amount filled in, both are echoed back in one toast, separated by a newline.
        dialog.findViewById(R.id.submitButton).performClick();
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.emailEditText)).setText("asha@mail.example");
        ((EditText) dialog.findViewById(R.id.amountEditText)).setText("50");
        dialog.findViewById(R.id.submitButton).performClick();
        assertEquals("Email: asha@mail.example\nAmount: 50", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageChoiceIsSavedAndReachesHomeAndTheWallet() {
        // Presets "Hin" before the menu opens. The dialog must then show Hindi in red and the
        // others in black, which proves the saved choice is read when the dialog opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("Lang", "Hin").commit();
        Menu menu = menu();
        Device.tap(menu.getWindow().getDecorView(), "Language");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Color.RED, ((TextView) dialog.findViewById(R.id.Hindi)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) dialog.findViewById(R.id.Tamil)).getCurrentTextColor());

        // Picking Marathi saves "Mar" under the same key and restarts at HomePage. The open-time
        // label there and the wallet's button3 must then show the text expected for that language.
        dialog.findViewById(R.id.Marathi).performClick();
        assertEquals("Mar", pref("Language", "Lang"));
        HomePage home = Device.follow(menu, HomePage.class);
        Device.settle(() -> Device.texts(home).contains("\u0909\u0918\u0921\u093e : 04:00 AM"));
        WalletStatements wallet = Robolectric.buildActivity(WalletStatements.class).setup().get();
        assertEquals("\u092e\u093e\u0918\u0947 \u0918\u094d\u092f\u093e", ((TextView) wallet.findViewById(R.id.button3)).getText().toString());
    }

    @Test
    public void logoutAsksFirstAndClearsThePhone() {
        Menu menu = menu();
        Device.tap(menu.getWindow().getDecorView(), "Logout");
        // The negative button changes nothing: no activity is started and the phone stays stored.
        // The positive button later starts Login and removes the phone key.
        Device.press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("9876543210", pref("MobileNumber", "Phone"));

        Device.tap(menu.getWindow().getDecorView(), "Logout");
        Device.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Login.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertNull(pref("MobileNumber", "Phone"));
    }

    @Test
    public void backFromTheMenuOpensHomePage() {
        Menu menu = menu();
        // Back must both finish the menu and start HomePage, not only return to the previous
        // screen.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        Device.follow(menu, HomePage.class);
    }
}
