/*
 * Tests a market's tile screen and the multi-bet screens for the Gali market at local noon.
 * chooseMarket writes the market into the "Result" preferences that the tile screen reads. open
 * passes the market to bet screens directly through intent extras. Placed bets are read back from
 * the server's bid history through bets. The crossing and range screens confirm through dialogs
 * that Device.press answers. The funds checks imply a starting balance of 1000.
 */
package com.dorrorel.satta365.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.satta365.Bets.JodiDigit;
import com.dorrorel.satta365.Bets.SangalHalf;
import com.dorrorel.satta365.Bets.Sangam;
import com.dorrorel.satta365.Bets.TriplePanna;
import com.dorrorel.satta365.Device;
import com.dorrorel.satta365.MainActivity2;
import com.dorrorel.satta365.MainActivity3;
import com.dorrorel.satta365.NewPack.Haruf;
import com.dorrorel.satta365.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** A market's game tiles and the multi-bet screens: Haruf, crossing (Combined) and range (onetonine), at local noon. */
@RunWith(RobolectricTestRunner.class)
public class MarketPlayTest {

    static final String PHONE = "9876543210";
    @Rule
    public final TestRule signedIn = Device.signedInAtNoon(PHONE);

    static String today() {
        // Gives today's date in yyyy-MM-dd, the form passed to the screens as DateTime.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    static void chooseMarket(String time) {
        // Time is the market time the tile screen compares against the noon clock to decide
        // whether the sangam tiles show.
        RuntimeEnvironment.getApplication().getSharedPreferences("Result", Context.MODE_PRIVATE).edit().putString("Gamename", "Gali")
                .putString("Res", "**").putString("Time", time).putString("DateTime", today()).commit();
    }

    static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Gamename", "Gali")
                .putExtra("opentime", "11:30 PM").putExtra("DateTime", today());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Map<String, Integer> bets() throws Exception {
        // Fails if any bet is not a Jodi Digit bet. Pairs are keyed by digits, so the map size
        // counts distinct jodis.
        JSONArray list = new JSONArray(Device.call("Drawer.asmx/BidHistory", "phone=" + PHONE));
        Map<String, Integer> points = new HashMap<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject bet = list.getJSONObject(i);
            assertEquals("Jodi Digit", bet.getString("Session"));
            points.put(bet.getString("Digits"), bet.getInt("Points"));
        }
        return points;
    }

    @Test
    public void tilesOpenTheirGamesWithTheMarketAndSangamsHideOncePastTheTime() {
        // At noon a 02:00 PM time is still ahead, so both sangam tiles show. 10:00 AM has passed,
        // so they become GONE.
        chooseMarket("02:00 PM");
        MatchesClick before = Robolectric.buildActivity(MatchesClick.class).setup().get();
        assertTrue(Device.texts(before).contains("Gali"));
        assertEquals(View.VISIBLE, before.findViewById(R.id.Halfsangam).getVisibility());
        assertEquals(View.VISIBLE, before.findViewById(R.id.fullSangam).getVisibility());

        chooseMarket("10:00 AM");
        MatchesClick after = Robolectric.buildActivity(MatchesClick.class).setup().get();
        assertEquals(View.GONE, after.findViewById(R.id.Halfsangam).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.fullSangam).getVisibility());

        // Tile i must open games[i]. A new screen per tile keeps each started-activity check to
        // one intent. Sangam tiles are clicked even while hidden, and only the first five intents
        // are checked for the stored open time of 10:00 AM.
        int[] tiles = {R.id.singledigit, R.id.jodi, R.id.singlePanna, R.id.doublePanna, R.id.triplePanna, R.id.Halfsangam, R.id.fullSangam};
        Class<?>[] games = {Haruf.class, MainActivity2.class, Combined.class, onetonine.class, TriplePanna.class, SangalHalf.class, Sangam.class};
        for (int i = 0; i < tiles.length; i++) {
            MatchesClick click = Robolectric.buildActivity(MatchesClick.class).setup().get();
            click.findViewById(tiles[i]).performClick();
            Intent next = shadowOf(click).getNextStartedActivity();
            assertEquals(games[i].getName(), next.getComponent().getClassName());
            assertEquals("Gali", next.getStringExtra("Gamename"));
            if (i < 5) assertEquals("10:00 AM", next.getStringExtra("opentime"));
        }
    }

    @Test
    public void triplePannaOffersOpenUntilTheOpenTime() {
        // The 11:30 PM open time is still ahead at noon, so the open choice stays visible.
        assertEquals(View.VISIBLE, open(TriplePanna.class).findViewById(R.id.radioButton).getVisibility());
    }

    @Test
    public void harufSpreadsEachEntryOverItsTenJodisInTens() throws Exception {
        Haruf haruf = open(Haruf.class);
        ((EditText) haruf.findViewById(R.id.an0p)).setText("25");
        ((EditText) haruf.findViewById(R.id.bh5p)).setText("30");
        // Entries of 25 and 30 show as a total of 55.
        assertTrue(Device.texts(haruf).contains("Total : 55 Points"));
        haruf.findViewById(R.id.btnPlay).performClick();
        Device.settle(haruf::isFinishing);
        Device.follow(haruf, HomePage.class);

        // Each entry is split over ten jodis with integer division. 25 puts 2 on each of 00 to 09,
        // and 30 puts 3 on each of 05, 15 and so on up to 95. Jodi 05 gets both, 5, which leaves
        // 19 distinct jodis. Only 50 points are charged, so the balance goes from 1000 to 950.
        Map<String, Integer> bets = bets();
        assertEquals(19, bets.size());
        assertEquals(2, (int) bets.get("00"));
        assertEquals(2 + 3, (int) bets.get("05"));
        assertEquals(3, (int) bets.get("95"));
        assertEquals("[{\"Points\":950,\"WithdrawPoints\":0}]", Device.call("Drawer.asmx/DisplayFunds", "phone=" + PHONE));
    }

    @Test
    public void harufChecksTheBalanceAgainstThePointsAfterRaisingEachToTen() throws Exception {
        // Another account is signed in for this test. Its six entries of 5 must be refused with a
        // toast, with no confirmation dialog and no bids recorded.
        Device.signIn("9123456780");
        Haruf haruf = open(Haruf.class);
        for (int id : new int[]{R.id.an0p, R.id.anonep, R.id.antwop, R.id.anthreep, R.id.anfourp, R.id.anfivep}) {
            ((EditText) haruf.findViewById(id)).setText("5");
        }
        haruf.findViewById(R.id.btnPlay).performClick();
        Device.settle(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Insufficient Balance", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("[]", Device.call("Drawer.asmx/BidHistory", "phone=9123456780"));
    }

    @Test
    public void crossingStopsCheckingTheTimeWhilePaused() {
        // The open time of 12:05 PM is five minutes after noon. After 11 seconds of running, the
        // screen is paused and the clock is moved to the open time. If no dialog appears during 30
        // more seconds, the time check stopped while paused.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Combined.class).putExtra("Gamename", "Gali")
                .putExtra("opentime", "12:05 PM").putExtra("DateTime", today());
        ActivityController<Combined> crossing = Robolectric.buildActivity(Combined.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        crossing.pause();
        Device.localTime(12, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Crosses the digits 1, 2 and 3 with 10 points each. With doubles kept, 11, 22 and 33 are
     * included for 9 pairs. Clicking radioButton1 drops them, leaving 6 pairs. Returns once the
     * confirmation dialog is showing.
     */
    static Combined cross(boolean doubles) {
        Combined combined = open(Combined.class);
        ((EditText) combined.findViewById(R.id.textField1)).setText("1");
        ((EditText) combined.findViewById(R.id.textField2)).setText("2");
        ((EditText) combined.findViewById(R.id.textField3)).setText("3");
        ((EditText) combined.findViewById(R.id.Points)).setText("10");
        if (!doubles) combined.findViewById(R.id.radioButton1).performClick();
        combined.findViewById(R.id.Proceed).performClick();
        Device.settle(() -> Device.dialogTexts().contains("Please Check Your Numbers"));
        return combined;
    }

    @Test
    public void crossingWithDoublesBetsEveryPairAndLandsHome() throws Exception {
        Combined combined = cross(true);
        // 9 numbers at 10 points each make a total of 90.
        assertTrue(Device.dialogTexts().contains("[11, 12, 13, 21, 22, 23, 31, 32, 33]\n\nAmount Per Number: \u20b910\nTotal Amount: \u20b990"));
        Device.press(DialogInterface.BUTTON_POSITIVE);
        Device.settle(() -> Device.dialogTexts().contains("\u2705 All Bets have been Placed Successfully."));
        Device.press(DialogInterface.BUTTON_POSITIVE);
        Device.follow(combined, HomePage.class);
        assertEquals(9, bets().size());
        assertEquals(10, (int) bets().get("22"));
    }

    @Test
    public void crossingWithoutDoublesLeavesThemOut() throws Exception {
        cross(false);
        Device.press(DialogInterface.BUTTON_POSITIVE);
        Device.settle(() -> Device.dialogTexts().contains("\u2705 All Bets have been Placed Successfully."));
        assertEquals(java.util.Set.of("12", "13", "21", "23", "31", "32"), bets().keySet());
    }

    @Test
    public void rangeBetsEachNumberInOrder() throws Exception {
        onetonine range = open(onetonine.class);
        ((EditText) range.findViewById(R.id.Digits)).setText("10");
        ((EditText) range.findViewById(R.id.Digits2)).setText("12");
        ((EditText) range.findViewById(R.id.Points)).setText("10");
        // Counts Volley threads before proceeding. The three requests of the range must add at
        // most 4, a bound that fits one queue but not one queue per number.
        long dispatchers = Device.volleyThreads();
        range.findViewById(R.id.Proceed).performClick();
        Device.settle(() -> Device.dialogTexts().contains("\u2705 All Bets Placed Successfully."));
        assertTrue("one request queue for the range", Device.volleyThreads() - dispatchers <= 4);
        JSONArray list = new JSONArray(Device.call("Drawer.asmx/BidHistory", "phone=" + PHONE));
        // For a range of 10 to 12 there are three bets, and the history lists 12 first and 10
        // last.
        assertEquals(3, list.length());
        assertEquals("12", list.getJSONObject(0).getString("Digits"));
        assertEquals("10", list.getJSONObject(2).getString("Digits"));
    }

    @Test
    public void rangeRefusesFromAboveTo() throws Exception {
        onetonine range = open(onetonine.class);
        ((EditText) range.findViewById(R.id.Digits)).setText("12");
        ((EditText) range.findViewById(R.id.Digits2)).setText("10");
        ((EditText) range.findViewById(R.id.Points)).setText("10");
        range.findViewById(R.id.Proceed).performClick();
        // 12 to 10 is refused at once with a toast. The 200 wait lets any request land before the
        // test confirms none was made.
        assertEquals("Start Digit should be Less than or Equal to End Digit", ShadowToast.getTextOfLatestToast());
        Device.settle(200);
        assertTrue(bets().isEmpty());
    }

    @Test
    public void tabsCarryTheMarketOn() {
        // Each tab button must open the next screen while the market is carried along.
        onetonine range = open(onetonine.class);
        range.findViewById(R.id.button2).performClick();
        JodiDigit jodi = Device.follow(range, JodiDigit.class);
        jodi.findViewById(R.id.button4).performClick();
        Combined combined = Device.follow(jodi, Combined.class);
        combined.findViewById(R.id.button3).performClick();
        Device.follow(combined, onetonine.class);
    }

    @Test
    public void betScreensLockWithoutAutomaticTime() {
        // Setting AUTO_TIME to 0 turns automatic time off. Each bet screen must then open the
        // dialog asking to enable it.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 0);
        for (Class<? extends Activity> screen : java.util.List.of(MainActivity3.class, Combined.class, onetonine.class, Haruf.class, JodiDigit.class)) {
            open(screen);
            assertTrue(screen.getSimpleName(), Device.dialogTexts().contains("Enable Automatic Date & Time"));
        }
    }
}
