package com.dorrorel.satta365.Bets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dorrorel.satta365.Device;
import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The single-bet screens at local noon: the form, the confirm dialog, PlaceBet, then Animationfile → HomePage. */
@RunWith(RobolectricTestRunner.class)
public class BetScreensTest {

    /**
     * The account the rule signs in; its bets and funds are read back by this number.
     */
    static final String PHONE = "9876543210";
    @Rule
    public final TestRule signedIn = Device.signedInAtNoon(PHONE);

    @Before
    public void setUp() {
        // The same market name is stored under Result, so a screen that reads it from there
        // instead of the extras still sees Gali.
        RuntimeEnvironment.getApplication().getSharedPreferences("Result", 0).edit().putString("Gamename", "Gali").commit();
    }

    /**
     * Gali's extras with an open time of 2 PM, two hours after the rule's noon, and today's date
     * in yyyy-MM-dd form.
     */
    static Intent market(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Gamename", "Gali").putExtra("Res", "**")
                .putExtra("opentime", "02:00 PM").putExtra("DateTime", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
    }

    /** Fills the fields (id, text pairs), picks the "Close" radio when there is one, proceeds and confirms. */
    static <T extends Activity> T fillAndProceed(Class<T> screen, Object... fields) {
        T activity = Robolectric.buildActivity(screen, market(screen)).setup().get();
        // fields are walked two at a time as (view id, text); an odd count would fail on the
        // missing text.
        for (int i = 0; i < fields.length; i += 2) ((EditText) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        if (activity.findViewById(R.id.radioButton1) != null) activity.findViewById(R.id.radioButton1).performClick();
        activity.findViewById(R.id.Proceed).performClick();
        return activity;
    }

    /** Confirms, follows Animationfile to HomePage and returns the stand-in's newest bet. */
    static JSONObject confirmAndLand(Activity activity) throws Exception {
        Device.press(DialogInterface.BUTTON_POSITIVE);
        Device.settle(activity::isFinishing);
        Animationfile done = Device.follow(activity, Animationfile.class);
        assertTrue(Device.texts(done).contains("Bet Placed!"));
        Device.settle(done::isFinishing);
        Device.follow(done, HomePage.class);
        // With one bet placed in the test, element 0 of the history is that bet.
        return new JSONArray(Device.call("Drawer.asmx/BidHistory", "phone=" + PHONE)).getJSONObject(0);
    }

    static String today() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());
    }

    /**
     * Compares the stored bet with the session name, the chosen type, the digits and points,
     * today's date and the Pending status.
     */
    static void assertBet(JSONObject bet, String session, String digits, int points, String type) throws Exception {
        assertEquals(session, bet.getString("Session"));
        assertEquals(type, bet.getString("Type"));
        assertEquals(digits, bet.getString("Digits"));
        assertEquals(points, bet.getInt("Points"));
        String day = bet.getString("Date");
        // Either date form passes: dd MMM yyyy as today() formats it, or yyyy-MM-dd as the market
        // intent sends it; a failure shows the stored value.
        assertTrue(day, day.equals(today()) || day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));
        assertEquals("Pending", bet.getString("Status"));
    }

    static int balance() throws Exception {
        JSONObject funds = new JSONArray(Device.call("Drawer.asmx/DisplayFunds", "phone=" + PHONE)).getJSONObject(0);
        // The balance is the sum of both fund fields, so a charge taken from either one shows
        // here.
        return funds.getInt("Points") + funds.getInt("WithdrawPoints");
    }

    @Test
    public void singleDigit() throws Exception {
        assertBet(confirmAndLand(fillAndProceed(SingleDigit.class, R.id.Digits, "7", R.id.Points, "20")), "Single Digit", "7", 20, "Close");
        // 980 after a 20-point bet means the seed account's two fund fields start at 1000
        // together.
        assertEquals(980, balance());
    }

    @Test
    public void singleDigitsListedTogetherOpenOneAnimationScreen() throws Exception {
        SingleDigit single = fillAndProceed(SingleDigit.class, R.id.Digits, "3", R.id.Points, "10");
        // The first confirm dialog is cancelled; the 980 below, 1000 less 10 and 10, shows that
        // both the 3 and the 8 were still sent.
        ShadowDialog.getLatestDialog().cancel();
        ((EditText) single.findViewById(R.id.Digits)).setText("8");
        single.findViewById(R.id.Proceed).performClick();
        Device.press(DialogInterface.BUTTON_POSITIVE);
        // Waits for three toasts, one of which must be Placing Bets..., before reading the
        // balance.
        Device.settle(() -> ShadowToast.shownToastCount() == 3);
        assertTrue(ShadowToast.showedToast("Placing Bets..."));
        assertEquals(980, balance());
        assertEquals(Animationfile.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would mean one Animationfile per bet.
        assertNull("one animation screen for the two bets", shadowOf(single).getNextStartedActivity());
    }

    @Test
    public void jodiDigitSendsEachListedBetWithItsOwnDigitsAndPoints() throws Exception {
        JodiDigit jodi = fillAndProceed(JodiDigit.class, R.id.Digits, "13", R.id.Points, "10");
        ShadowDialog.getLatestDialog().cancel();
        ((EditText) jodi.findViewById(R.id.Digits)).setText("57");
        ((EditText) jodi.findViewById(R.id.Points)).setText("20");
        jodi.findViewById(R.id.Proceed).performClick();
        // The confirm dialog must list both bets, each with its own points, before it is accepted.
        Device.settle(() -> Device.dialogTexts().containsAll(List.of("13 - 10 Points", "57 - 20 Points")));
        Device.press(DialogInterface.BUTTON_POSITIVE);
        // Splitting on "Jodi Digit" gives three pieces once the name appears twice, that is once
        // both bets are stored.
        Device.settle(() -> Device.call("Drawer.asmx/BidHistory", "phone=" + PHONE).split("Jodi Digit").length == 3);
        JSONArray bets = new JSONArray(Device.call("Drawer.asmx/BidHistory", "phone=" + PHONE));
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < bets.length(); i++) {
            JSONObject bet = bets.getJSONObject(i);
            // For Jodi the stored Type has the shape of a time, two digits, colon, two digits,
            // colon, two digits, not Open or Close, so it is passed on to assertBet as found.
            assertTrue(bet.getString("Type").matches("\\d\\d:\\d\\d:\\d\\d"));
            assertBet(bet, "Jodi Digit", bet.getString("Digits"), bet.getInt("Points"), bet.getString("Type"));
            sent.add(bet.getString("Digits") + " - " + bet.getInt("Points"));
        }
        Collections.sort(sent);
        assertEquals(List.of("13 - 10", "57 - 20"), sent);
        // 970 is 1000 less 10 and 20.
        assertEquals(970, balance());
        Device.settle(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(Animationfile.class.getName(), shadowOf(jodi).getNextStartedActivity().getComponent().getClassName());
        assertNull("one animation screen for the two bets", shadowOf(jodi).getNextStartedActivity());
    }

    @Test
    public void singlePanna() throws Exception {
        assertBet(confirmAndLand(fillAndProceed(Panna.class, R.id.Digits, "128", R.id.Points, "10")), "Single Panna", "128", 10, "Close");
    }

    @Test
    public void doublePanna() throws Exception {
        assertBet(confirmAndLand(fillAndProceed(DoublePanna.class, R.id.Digits, "226", R.id.Points, "10")), "Double Panna", "226", 10, "Close");
    }

    @Test
    public void triplePannaSendsItsOwnSessionAndTheChosenType() throws Exception {
        assertBet(confirmAndLand(fillAndProceed(TriplePanna.class, R.id.Digits, "555", R.id.Points, "10")), "Triple Panna", "555", 10, "Close");
    }

    @Test
    public void halfSangam() throws Exception {
        // For Half Sangam the stored Digits are the text Null, not the entered pannas.
        assertBet(confirmAndLand(fillAndProceed(SangalHalf.class, R.id.Digits, "123", R.id.CloseDigits, "456", R.id.Points, "10")), "Half Sangam", "Null", 10, "Close");
    }

    @Test
    public void fullSangam() throws Exception {
        // Full Sangam stores an empty Type.
        assertBet(confirmAndLand(fillAndProceed(Sangam.class, R.id.Digits, "123", R.id.CloseDigits, "456", R.id.Points, "10")), "Full Sangam", "Null", 10, "");
    }

    @Test
    public void validationRefusesEachBadFieldAndSendsNothing() {
        SingleDigit shortDigit = fillAndProceed(SingleDigit.class, R.id.Digits, "12", R.id.Points, "10");
        // Each refusal shows as the error on the offending field: two digits where one is needed,
        // zero points, a letter in a panna, a two-digit close panna.
        assertEquals("Enter 1 digit", ((EditText) shortDigit.findViewById(R.id.Digits)).getError().toString());
        JodiDigit noPoints = fillAndProceed(JodiDigit.class, R.id.Digits, "45", R.id.Points, "0");
        assertEquals("Enter Points", ((EditText) noPoints.findViewById(R.id.Points)).getError().toString());
        Panna letters = fillAndProceed(Panna.class, R.id.Digits, "1a3", R.id.Points, "10");
        assertEquals("Enter 3 digits", ((EditText) letters.findViewById(R.id.Digits)).getError().toString());
        Sangam closePanna = fillAndProceed(Sangam.class, R.id.Digits, "123", R.id.CloseDigits, "45", R.id.Points, "10");
        assertEquals("Enter 3 digits", ((EditText) closePanna.findViewById(R.id.CloseDigits)).getError().toString());
        Device.settle(200);
        assertEquals("[]", Device.call("Drawer.asmx/BidHistory", "phone=" + PHONE));
    }

    @Test
    public void singleDigitWithNeitherOpenNorCloseChosenAsksForOne() {
        SingleDigit bet = Robolectric.buildActivity(SingleDigit.class, market(SingleDigit.class)).setup().get();
        ((EditText) bet.findViewById(R.id.Digits)).setText("7");
        ((EditText) bet.findViewById(R.id.Points)).setText("20");
        bet.findViewById(R.id.Proceed).performClick();
        assertEquals("Please Select 1", ShadowToast.getTextOfLatestToast());
        // Without an Open or Close choice Proceed only toasts; no confirm dialog is ever shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aBetThatCannotReachTheServerSaysSo() {
        System.setProperty(Device.ADDRESS, "127.0.0.1:1");
        for (Class<? extends Activity> screen : List.of(Panna.class, DoublePanna.class, TriplePanna.class, SangalHalf.class)) {
            // Reset so the count below sees only this screen's toast.
            ShadowToast.reset();
            // Half Sangam needs a close panna as well; the other screens take one panna.
            Activity bet = screen == SangalHalf.class ? fillAndProceed(screen, R.id.Digits, "123", R.id.CloseDigits, "456", R.id.Points, "10")
                    : fillAndProceed(screen, R.id.Digits, "226", R.id.Points, "10");
            Device.press(DialogInterface.BUTTON_POSITIVE);
            Device.settle(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(screen.getSimpleName(), "Error placing bet!", ShadowToast.getTextOfLatestToast());
            assertFalse(bet.isFinishing());
        }
    }

    @Test
    public void insufficientBalanceKeepsNoBet() throws Exception {
        // A second seed account whose funds can't cover 60 points, as the refused bet below shows.
        Device.signIn("9123456780");
        SingleDigit bet = fillAndProceed(SingleDigit.class, R.id.Digits, "7", R.id.Points, "60");
        Device.press(DialogInterface.BUTTON_POSITIVE);
        Device.settle(() -> "Insufficient Balance!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bet.isFinishing());
        // The refused bet left nothing stored for that phone.
        assertEquals("[]", Device.call("Drawer.asmx/BidHistory", "phone=9123456780"));
    }
}
