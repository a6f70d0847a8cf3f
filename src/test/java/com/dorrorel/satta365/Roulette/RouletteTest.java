/*
 * Drives the roulette's Screen1, Game and ChartRoulette screens under Robolectric against a fresh
 * server per test, with the phone signed in. The default zone is shifted so that the next round's
 * end falls at a chosen distance from now. Game is waited on until its round text and rupee
 * balance show. Bets go through a tile's amount dialog and are checked through the balance text
 * and the server's GetRouletteBid list. Calling GetRouletteLastResult with a round id draws and
 * settles that round, as these tests rely on, which lets them seed past draws and payouts. Volley
 * thread counts check that a screen keeps to one request queue.
 */
package com.dorrorel.satta365.Roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.satta365.Device;
import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

/** The roulette: Screen1, the Game screen's bets, rounds and results, and its chart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RouletteTest {

    /**
     * The bids and funds queries all use this signed-in phone.
     */
    static final String PHONE = "9876543210";
    /**
     * The format of the round ids that the server takes and returns.
     */
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Captured when the test object is built, so tearDown can undo the zone changes made by
     * roundEndsIn, localTime and the chart test.
     */
    final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        Device.freshServer();
        Device.signIn(PHONE);
        // About ten minutes to the round's end, within 28 s, keeps ordinary tests well clear of
        // the round's closing seconds.
        roundEndsIn(10 * 60_000, 28_000);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Sets the device's zone to India time shifted by whole minutes, so that the round the stand-in
     * names next ends about wanted ms from now (within the given ms, under 30 s) as the app reads
     * the round's time. The nearer, the longer it may wait for a second of the minute that allows it.
     */
    static void roundEndsIn(long wanted, long within) {
        // Retries every 2.5 s until the current second allows a whole-minute shift close enough to
        // the wanted distance.
        while (true) {
            // Milliseconds to the next half-hour boundary of the epoch, where rounds end.
            long toNext = 30 * 60_000 - Math.floorMod(System.currentTimeMillis(), 30 * 60_000);
            // With r = floorMod(toNext - wanted, 60 000), the test holds exactly when r < within
            // or r > 60 000 - within. That means a whole-minute shift lands within "within" ms of
            // the wanted end.
            if (Math.abs(Math.floorMod(toNext - wanted, 60_000) - 30_000) > 30_000 - within) {
                // 330 minutes is India's +05:30. For example, with wanted at 10 min and toNext at
                // 17 min 20 s, the difference is 7 min 20 s, so the offset is 337 and the zone is
                // GMT+05:37. The app then sees the round end 10 min 20 s away.
                int offset = 330 + (int) Math.round((toNext - wanted) / 60_000.0);
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
                return;
            }
            Device.settle(2_500);
        }
    }

    /**
     * Bets need both the round text (textView7) and the balance, which starts with ₹, so the wait
     * is for both replies.
     */
    static Game game() {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        Device.settle(() -> ((TextView) game.findViewById(R.id.textView7)).getText().length() > 0
                && ((TextView) game.findViewById(R.id.btnRecharge)).getText().toString().startsWith("\u20b9"));
        return game;
    }

    /**
     * Opens the tile's dialog, taps the amount shown as text, then confirms with the positive
     * button.
     */
    static void bet(Game game, int tile, String amount) {
        game.findViewById(tile).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Device.tap(dialog.getWindow().getDecorView(), amount);
        Device.press(DialogInterface.BUTTON_POSITIVE);
    }

    static String balance(Game game) {
        return ((TextView) game.findViewById(R.id.btnRecharge)).getText().toString();
    }

    /**
     * The current time as a round id in India time, as the server names rounds.
     */
    static String roundNow() {
        return LocalDateTime.now(ZoneId.of("Asia/Kolkata")).format(STAMP);
    }

    @Test
    public void splashOpensTheGame() {
        Screen1 splash = Robolectric.buildActivity(Screen1.class).setup().get();
        // The splash finishes itself once it has started Game.
        Device.settle(splash::isFinishing);
        Device.follow(splash, Game.class);
    }

    @Test
    public void digitBetGoesToTheNextRoundAndTakesThePoints() throws Exception {
        Game game = game();
        assertEquals("\u20b9 1000", balance(game));
        bet(game, R.id.seven, "50");
        Device.settle(() -> balance(game).equals("\u20b9 950"));
        assertEquals("Bet Placed Successfully!", ShadowToast.getTextOfLatestToast());
        JSONObject bet = new JSONArray(Device.call("Home.asmx/GetRouletteBid", "phone=" + PHONE)).getJSONObject(0);
        assertEquals("7", bet.getString("BetOn"));
        assertEquals(50, bet.getInt("Amount"));
        // The bid carries the next round's id, not the current one.
        assertEquals(new JSONObject(Device.call("Home.asmx/GetNextRoundTime", "")).getString("message"), bet.getString("Roundid"));

        game.findViewById(R.id.btnSpin).performClick();
        // Spinning shows the placed bet. Its negative button leads on to the "Your Bets" list.
        Device.settle(() -> Device.dialogTexts().stream().anyMatch(t -> t.contains("Bet Number: 7") && t.contains("Amount: \u20b9 50")));
        Device.press(DialogInterface.BUTTON_NEGATIVE);
        Device.settle(() -> Device.dialogTexts().contains("Your Bets"));
        assertTrue(Device.dialogTexts().stream().anyMatch(t -> t.startsWith("Bet: 7 ")));
    }

    @Test
    public void evenBetsOnFiveNumbersAndOddBeyondTheBalanceIsRefused() throws Exception {
        Game game = game();
        bet(game, R.id.even, "20");
        // Even places five bids of 20, so "BetOn" appears five times (six split parts) and the
        // balance falls from 1000 to 900.
        Device.settle(() -> Device.call("Home.asmx/GetRouletteBid", "phone=" + PHONE).split("BetOn").length == 6 && balance(game).equals("\u20b9 900"));

        // Odd at 500 would cost 2500 against the 900 left, so it is refused. The wait of 300 ms
        // gives any stray request time to land before the count is checked.
        bet(game, R.id.odd, "500");
        assertEquals("Insufficient Balance, Bet Not Confirmed!", ShadowToast.getTextOfLatestToast());
        Device.settle(300);
        assertEquals(5, new JSONArray(Device.call("Home.asmx/GetRouletteBid", "phone=" + PHONE)).length());
    }

    @Test
    public void betsUnderTenAreRefused() throws Exception {
        Game game = game();
        game.findViewById(R.id.three).performClick();
        ((android.widget.EditText) Device.view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Enter Amount")).setText("5");
        Device.press(DialogInterface.BUTTON_POSITIVE);
        // 5 is refused before anything is sent. An amount far above the balance, beyond int range
        // as well, ends in the balance toast with no bid.
        assertEquals("Minimum bet is \u20b910", ShadowToast.getTextOfLatestToast());
        Device.settle(300);
        assertEquals("[]", Device.call("Home.asmx/GetRouletteBid", "phone=" + PHONE));

        game.findViewById(R.id.seven).performClick();
        ((android.widget.EditText) Device.view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Enter Amount")).setText("99999999999");
        Device.press(DialogInterface.BUTTON_POSITIVE);
        Device.settle(() -> "Insufficient Balance, Bet Not Confirmed!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", Device.call("Home.asmx/GetRouletteBid", "phone=" + PHONE));
    }

    @Test
    public void betsAreRefusedInTheRoundsLastMinute() {
        // A round end about 10.5 s in the past, within 18 s, which Game reads as too late to bet.
        roundEndsIn(-10_500, 18_000);
        Game game = game();
        game.findViewById(R.id.seven).performClick();
        assertEquals("Time is over, you can't place bet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultsShowTheLastDrawsAndAFetchedResultTurnsTheWheel() throws Exception {
        // Seeds a past draw, which the result strip then shows first.
        String first = new JSONArray(Device.call("Home.asmx/GetRouletteLastResult", "roundid=2026-01-01 10:00:00")).getJSONObject(0).getString("Result");
        Game game = game();
        Device.settle(() -> ((TextView) game.findViewById(R.id.Result15)).getText().toString().equals("Results : " + first));

        // Reflection calls the private fetchLastResult at once instead of waiting for its timer.
        Method fetch = Game.class.getDeclaredMethod("fetchLastResult");
        fetch.setAccessible(true);
        fetch.invoke(game);
        float[] wheel = new float[1];
        Device.settle(() -> {
            Dialog popup = ShadowDialog.getLatestDialog();
            // The rotation is read on each pass, so the value checked is the one at the moment the
            // popup appears.
            wheel[0] = game.findViewById(R.id.roulette).getRotation();
            return popup != null && popup.isShowing() && popup.findViewById(R.id.result) != null;
        });
        int drawn = new JSONArray(Device.call("Home.asmx/GetRouletteLastResult", "roundid=" + roundNow())).getJSONObject(0).getInt("Result");
        int[] images = {R.drawable.zero, R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.fout, R.drawable.five, R.drawable.siz, R.drawable.seven, R.drawable.eight, R.drawable.nine};
        ImageView popup = ShadowDialog.getLatestDialog().findViewById(R.id.result);
        assertEquals(images[drawn], shadowOf(popup.getDrawable()).getCreatedFromResId());
        // Each digit takes 36° of the wheel. Drawn 3 gives 360 - 108 = 252°, drawn 0 gives 0°, and
        // % 360 absorbs any full turns.
        assertEquals((360 - 36 * drawn) % 360, wheel[0] % 360, 0.01);
    }

    @Test
    public void resultsKeepRefreshingOnOneQueueAfterTheScreenReturns() {
        Device.call("Home.asmx/GetRouletteLastResult", "roundid=2026-01-01 10:00:00");
        ActivityController<Game> screen = Robolectric.buildActivity(Game.class).setup();
        TextView results = screen.get().findViewById(R.id.Result15);
        Device.settle(() -> results.getText().length() > 0 && balance(screen.get()).startsWith("\u20b9"));
        long dispatchers = Device.volleyThreads();
        screen.pause().resume();
        Device.call("Home.asmx/GetRouletteLastResult", "roundid=2026-01-01 10:30:00");
        // Four words ("Results", ":" and two draws) mean the refreshed strip shows the new 10:30
        // draw.
        Device.settle(() -> results.getText().toString().split(" ").length == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Device.settle(300);
        // Fifteen seconds of refreshes after pause and resume may add at most one queue's four
        // threads.
        assertTrue(Device.volleyThreads() - dispatchers <= 4);
    }

    @Test
    public void aWinningDigitIsPaidNineTimesIntoTheWinnings() throws Exception {
        for (int digit = 0; digit < 10; digit++) {
            // One 10-point bid on every digit for the 10:30 round. The phone goes in the "result"
            // parameter.
            Device.call("Home.asmx/ADDROULETTE", "beton=" + digit + "&roundid=2026-01-01 10:30:00&result=" + PHONE + "&amount=10");
        }
        Device.call("Home.asmx/GetRouletteLastResult", "roundid=2026-01-01 10:41:00");
        // Drawing round 10:41 settles them. The ten stakes leave 900 points, and the one winning
        // digit pays 10 × 9 = 90 into the withdrawable points.
        assertEquals("[{\"Points\":900,\"WithdrawPoints\":90}]", Device.call("Drawer.asmx/DisplayFunds", "phone=" + PHONE));
    }

    @Test
    public void rulesChartAndBackAskAsTheyShould() {
        Game game = game();
        game.findViewById(R.id.info_icon).performClick();
        assertTrue(Device.dialogTexts().contains("Roulette Matka Rules"));
        game.findViewById(R.id.chart).performClick();
        Device.follow(game, ChartRoulette.class);

        // Back asks for confirmation, and only the positive button goes on to HomePage.
        game.onBackPressed();
        assertTrue(Device.dialogTexts().contains("Are You Sure You Want to Exit?"));
        Device.press(DialogInterface.BUTTON_POSITIVE);
        Device.follow(game, HomePage.class);
    }

    @Test
    public void chartListsTodaysAndYesterdaysRounds() {
        // Hour-start stamps in India time. Setting the zone to India makes the chart's today and
        // yesterday match the server's days.
        LocalDateTime now = LocalDateTime.now(ZoneId.of("Asia/Kolkata")).withMinute(0).withSecond(0);
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Device.call("Home.asmx/GetRouletteLastResult", "roundid=" + now.minusDays(1).format(STAMP));
        Device.call("Home.asmx/GetRouletteLastResult", "roundid=" + now.format(STAMP));
        ChartRoulette chart = Robolectric.buildActivity(ChartRoulette.class).setup().get();
        Device.settle(() -> Device.texts(chart).contains(now.format(STAMP)));
        long dispatchers = Device.volleyThreads();
        chart.findViewById(R.id.btnYesterday).performClick();
        Device.settle(() -> Device.texts(chart).contains(now.minusDays(1).format(STAMP)) && !Device.texts(chart).contains(now.format(STAMP)));
        chart.findViewById(R.id.btnToday).performClick();
        Device.settle(() -> Device.texts(chart).contains(now.format(STAMP)));
        // Three loads must not start any new dispatcher threads.
        assertTrue("the chart's one queue serves every load", Device.volleyThreads() <= dispatchers);
    }

    @Test
    public void outsideItsHoursTheGameSaysTimeUp() {
        // 23:45 local falls outside the game's hours, so setup alone shows the Time Up dialog.
        Device.localTime(23, 45);
        Robolectric.buildActivity(Game.class).setup();
        assertTrue(Device.dialogTexts().contains("Time Up!"));
    }
}
