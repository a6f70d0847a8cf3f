/*
 * Tests the wallet statement, the withdrawal flow, support links and the notice screen, with the
 * phone signed in at local noon through a JUnit rule. Most tests first call win, which leaves the
 * account at 990 points plus 950 winnings that can be withdrawn. A withdrawal screen is opened
 * with a chosen Home extra and amount, and its bank or UPI sheet is caught as the newest dialog.
 * Outcomes are then checked by calling the server's Drawer endpoints directly, after Device.settle
 * has waited for the replies.
 */
package com.dorrorel.satta365.Drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dorrorel.satta365.Device;
import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The wallet statement, withdrawals to a bank or UPI, support and the notice screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WalletTest {

    static final String PHONE = "9876543210";
    /**
     * The rule signs in PHONE with the clock at local noon. The hours test moves the clock to
     * 23:45 on its own.
     */
    @Rule
    public final TestRule signedIn = Device.signedInAtNoon(PHONE);

    /** Wins 950 points: a jodi bet of 10 on Gali that the stand-in then declares. */
    static void win() {
        // The bet and the result use the same day string, so the declared result settles this bet.
        // 10 points at the jodi rate of 95 pay 950.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Device.call("Home.asmx/PlaceBet", "ph=" + PHONE + "&points=10&digits=45&gamename=Gali&session=Jodi Digit&date=" + today);
        Device.call("Home.asmx/DeclareResult", "gamename=Gali&date=" + today + "&result=45");
    }

    static WithdrawFunds withdraw(String home, String amount) {
        // Home records where the screen was opened from, "Menu" or "Statement", and
        // backFollowsWhereTheWithdrawalWasOpenedFrom shows it decides where back leads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawFunds.class).putExtra("Home", home);
        WithdrawFunds screen = Robolectric.buildActivity(WithdrawFunds.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.Amount)).setText(amount);
        return screen;
    }

    static Dialog sheet(WithdrawFunds screen, int button) {
        // Keeps the previous newest dialog, so the wait ends only when the click has shown a new
        // one and not while an older dialog is still the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(button).performClick();
        Device.settle(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Fills the bank sheet with Ravi's account and the IFSC given, and submits it. */
    static void submitBank(Dialog bank, String ifsc) {
        type(bank, R.id.Name, "Ravi Kumar");
        // The account number is typed twice with the same value so the confirmation field matches.
        type(bank, R.id.accountnumber, "123456789");
        type(bank, R.id.confirmaccountnumber, "123456789");
        type(bank, R.id.IFSC, ifsc);
        type(bank, R.id.BankName, "State Bank");
        bank.findViewById(R.id.submit).performClick();
    }

    static String funds() {
        // Returns raw JSON such as [{"Points":990,"WithdrawPoints":950}]. Withdrawals are taken
        // only from WithdrawPoints.
        return Device.call("Drawer.asmx/DisplayFunds", "phone=" + PHONE);
    }

    @Test
    public void statementListsTheLinesAndTheTotalAndLeadsOn() {
        win();
        WalletStatements wallet = Robolectric.buildActivity(WalletStatements.class).setup().get();
        // The statement and the total come in two replies, in either order: wait for both.
        Device.settle(() -> Device.texts(wallet).contains("Total Points : 1940")
                && Device.texts(wallet).stream().anyMatch(t -> t.startsWith("Win Gali Jodi Digit 45")));
        // 1940 is the 990 points plus the 950 winnings. The statement must list both the bet line
        // and its win line.
        assertTrue(Device.texts(wallet).stream().anyMatch(t -> t.startsWith("Bet Gali Jodi Digit 45")));

        // button3 opens a withdrawal with Home set to "Statement", so back returns here. button4
        // opens AddFunds.
        wallet.findViewById(R.id.button3).performClick();
        assertEquals("Statement", shadowOf(wallet).getNextStartedActivity().getStringExtra("Home"));
        wallet.findViewById(R.id.button4).performClick();
        Device.follow(wallet, AddFunds.class);
    }

    @Test
    public void bankWithdrawalSavesTheDetailsAndIsInitiatedAndRequested() {
        win();
        Dialog bank = sheet(withdraw("Menu", "500"), R.id.bank);
        submitBank(bank, "SBIN0001234");
        Device.settle(() -> Device.dialogTexts().contains("Withdraw Request Success!")
                && Device.call("Drawer.asmx/WalletStatement", "phone=" + PHONE).contains("Withdraw Request Bank Transfer 123456789"));
        // Withdrawing 500 from the 950 winnings leaves 450, and the 990 points are untouched. The
        // bank details are saved with the IFSC that was given.
        assertEquals("[{\"Points\":990,\"WithdrawPoints\":450}]", funds());
        assertTrue(Device.call("Drawer.asmx/DisplayBank", "phone=" + PHONE).contains("\"ifsc\":\"SBIN0001234\""));

        // After a second win, the bank sheet of a new withdrawal fills in with the saved name.
        // That name arrives after the sheet is shown, hence the wait.
        win();
        Dialog again = sheet(withdraw("Menu", "460"), R.id.bank);
        Device.settle(() -> "Ravi Kumar".equals(((EditText) again.findViewById(R.id.Name)).getText().toString()));
    }

    @Test
    public void upiWithdrawalKeepsTheUpiPerApp() {
        win();
        Dialog upi = sheet(withdraw("Menu", "460"), R.id.phonepe);
        type(upi, R.id.UPI, "ravi@ybl");
        upi.findViewById(R.id.submit).performClick();
        // The UPI is saved under the app type of the button that opened the sheet, and the other
        // type stays empty. Withdrawing 460 from 950 leaves 490.
        Device.settle(() -> Device.call("Drawer.asmx/WalletStatement", "phone=" + PHONE).contains("Withdraw Request Phone Pe ravi@ybl"));
        Device.settle(() -> ShadowToast.showedToast("UPI Saved!") && Device.dialogTexts().contains("Withdraw Request Success!"));
        // Saving the UPI is confirmed by a toast and not a dialog, so exactly one AlertDialog
        // appears.
        assertEquals("one success box, for the request", 1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
        assertEquals("[{\"UPI\":\"ravi@ybl\"}]", Device.call("Drawer.asmx/DisplayUPI", "phone=" + PHONE + "&type=Phone Pe"));
        assertEquals("[]", Device.call("Drawer.asmx/DisplayUPI", "phone=" + PHONE + "&type=Paytm"));
        assertEquals("[{\"Points\":990,\"WithdrawPoints\":490}]", funds());
    }

    @Test
    public void aWithdrawalThatCannotReachTheServerSaysSo() {
        win();
        Dialog upi = sheet(withdraw("Menu", "460"), R.id.Paytm);
        type(upi, R.id.UPI, "ravi@ybl");
        // Pointing the server address at port 1 on the local machine makes the request fail to
        // connect. The failure toast must then appear and no success box.
        System.setProperty(Device.ADDRESS, "127.0.0.1:1");
        upi.findViewById(R.id.submit).performClick();
        Device.settle(() -> ShadowToast.showedToast("Withdraw Request Failed!"));
        assertFalse(Device.dialogTexts().contains("Withdraw Request Success!"));
    }

    @Test
    public void amountMustBeAtLeast460AndWithinTheWinnings() {
        win();
        // 400 is below the 460 minimum, and 1000 is above the 950 winnings. Both are refused with
        // an error on the amount field before any sheet opens, so no dialog is ever shown.
        WithdrawFunds small = withdraw("Menu", "400");
        small.findViewById(R.id.bank).performClick();
        Device.settle(() -> ((EditText) small.findViewById(R.id.Amount)).getError() != null);
        assertEquals("Minimum Withdraw is 460.", ((EditText) small.findViewById(R.id.Amount)).getError().toString());

        WithdrawFunds large = withdraw("Menu", "1000");
        large.findViewById(R.id.gpay).performClick();
        Device.settle(() -> ((EditText) large.findViewById(R.id.Amount)).getError() != null);
        assertEquals("Only 950 Points can be withdrawn.", ((EditText) large.findViewById(R.id.Amount)).getError().toString());
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withdrawalsCloseOutsideTheirHours() {
        // At 23:45 the tap shows the Time's Up dialog instead of a sheet.
        Device.localTime(23, 45);
        withdraw("Menu", "500").findViewById(R.id.bank).performClick();
        assertTrue(Device.dialogTexts().contains("Time's Up!"));
    }

    @Test
    public void aBadBankDetailSendsNothing() {
        win();
        Dialog bank = sheet(withdraw("Menu", "500"), R.id.bank);
        // An IFSC code has 11 characters and this one has 8, so the field gets an error. The 200
        // wait gives a stray request time to land before the test confirms that no bank was saved
        // and that the winnings are still 950.
        submitBank(bank, "SBIN1234");
        assertEquals("Enter a valid IFSC", ((EditText) bank.findViewById(R.id.IFSC)).getError().toString());
        Device.settle(200);
        assertEquals("[]", Device.call("Drawer.asmx/DisplayBank", "phone=" + PHONE));
        assertEquals("[{\"Points\":990,\"WithdrawPoints\":950}]", funds());
    }

    @Test
    public void backFollowsWhereTheWithdrawalWasOpenedFrom() {
        // The amount is left empty because only back is tested: "Statement" leads to
        // WalletStatements and "Menu" to HomePage.
        WithdrawFunds fromStatement = withdraw("Statement", "");
        fromStatement.onBackPressed();
        Device.follow(fromStatement, WalletStatements.class);
        WithdrawFunds fromMenu = withdraw("Menu", "");
        fromMenu.onBackPressed();
        Device.follow(fromMenu, HomePage.class);
    }

    @Test
    public void supportOffersBothLinks() {
        Support support = Robolectric.buildActivity(Support.class).setup().get();
        Device.settle(() -> Device.texts(support).contains("Join on Whatsapp Support!"));
        // Each link opens its own page through a view intent. peek reads the action without
        // consuming the intent, so the get that follows returns the same one.
        Device.tap(support.getWindow().getDecorView(), "Join on Whatsapp Support!");
        assertEquals("https://wa.example/support", shadowOf(support).getNextStartedActivity().getDataString());
        Device.tap(support.getWindow().getDecorView(), "Join on Telegram Channel!");
        assertEquals(Intent.ACTION_VIEW, shadowOf(support).peekNextStartedActivity().getAction());
        assertEquals("https://t.example/channel", shadowOf(support).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyShowsTheNoticeOrHowToPlay() {
        // The Type extra picks what is shown: the title becomes the first text and the matching
        // body the second.
        Privacy notice = Robolectric.buildActivity(Privacy.class, new Intent(RuntimeEnvironment.getApplication(), Privacy.class).putExtra("Type", "Notice")).setup().get();
        Privacy howTo = Robolectric.buildActivity(Privacy.class, new Intent(RuntimeEnvironment.getApplication(), Privacy.class).putExtra("Type", "How To Play")).setup().get();
        assertEquals("Notice", Device.texts(notice).get(0));
        assertEquals("How To Play", Device.texts(howTo).get(0));
        assertTrue(Device.texts(notice).get(1).startsWith("LuckyHub is designed for users aged 18"));
        assertTrue(Device.texts(howTo).get(1).startsWith("Deposit"));
    }
}
