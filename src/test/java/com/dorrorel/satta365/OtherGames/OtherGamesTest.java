/*
 * Drives the Charts, Starline, starlineChart and GaliDisawar screens under Robolectric against the
 * server that Device starts. Tests seed results through the server's DeclareResult call and then
 * wait with Device.settle until the replies reach the screen. Each test begins from the rule's
 * state: a fresh server, phone 9876543210 signed in, and local time near noon, so the Star 10:00
 * AM market is past while Star 01:00 PM still runs. Navigation is checked either by reading the
 * next started intent or by Device.follow, which builds the next activity from it. Bids and funds
 * are read straight back from the server with Device.call.
 */
package com.dorrorel.satta365.OtherGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.satta365.Device;
import com.dorrorel.satta365.Drawer.BidHistory;
import com.dorrorel.satta365.Drawer.WinHistory;
import com.dorrorel.satta365.Home.MatchesClick;
import com.dorrorel.satta365.MainActivity2;
import com.dorrorel.satta365.MainActivity3;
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

import java.time.LocalDate;
import java.util.Locale;

/** Charts, Starline and Gali Disawar against the stand-in, at local noon on a tall screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OtherGamesTest {

    /**
     * The rule replaces the server before each test, so a result declared in one test never shows
     * in another.
     */
    @Rule
    public final TestRule signedIn = Device.signedInAtNoon("9876543210");

    /**
     * LocalDate's toString gives yyyy-MM-dd. Device.call turns the spaces in names such as "Star
     * 10:00 AM" into %20 and passes every other character as given.
     */
    static void declare(String game, LocalDate day, String result) {
        Device.call("Home.asmx/DeclareResult", "gamename=" + game + "&date=" + day + "&result=" + result);
    }

    @Test
    public void chartsShowTheMonthByDayAndLoadTheChosenMonth() {
        LocalDate today = LocalDate.now();
        // A day-3 date in another month of the same year, because the picker below selects by
        // month number minus one. On 15 March this is 3 February and list item 1; on 15 January
        // there is no earlier month in the year, so it is 3 February.
        LocalDate lastMonth = (today.getMonthValue() == 1 ? today.plusMonths(1) : today.minusMonths(1)).withDayOfMonth(3);
        // Today's Disawar and Gali results must share one row, in columns Result1 and Result6. The
        // other month's Gali result must stay hidden until that month is loaded.
        declare("Disawar", today, "45");
        declare("Gali", today, "67");
        declare("Gali", lastMonth, "89");
        Charts charts = Robolectric.buildActivity(Charts.class, new Intent(RuntimeEnvironment.getApplication(), Charts.class).putExtra("Gamename", "Gali")).setup().get();
        Device.settle(() -> Device.texts(charts).contains("45"));
        RecyclerView rows = charts.findViewById(R.id.normalchart);
        // One row per day of the month, for example 31 rows in July. Today's row therefore sits at
        // position day minus one.
        assertEquals(today.lengthOfMonth(), rows.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on the h1600dp screen being tall enough to bind today's row.
        View row = rows.findViewHolderForAdapterPosition(today.getDayOfMonth() - 1).itemView;
        assertEquals(String.valueOf(today.getDayOfMonth()), ((TextView) row.findViewById(R.id.Date)).getText().toString());
        assertEquals("45", ((TextView) row.findViewById(R.id.Result1)).getText().toString());
        assertEquals("67", ((TextView) row.findViewById(R.id.Result6)).getText().toString());
        assertEquals(rows.getWidth(), row.getWidth());
        assertFalse(Device.texts(charts).contains("89"));

        // The month dialog's list is clicked by position, and okBtn then makes the screen load
        // that month.
        charts.findViewById(R.id.monthBox).performClick();
        ListView months = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        months.performItemClick(null, lastMonth.getMonthValue() - 1, lastMonth.getMonthValue() - 1);
        charts.findViewById(R.id.okBtn).performClick();
        Device.settle(() -> Device.texts(charts).contains("89"));
        // The loaded month replaces today's rows, so the Disawar 45 disappears.
        assertFalse(Device.texts(charts).contains("45"));
    }

    @Test
    public void starlineListsRatesAndMarketsAndLeadsToItsChartAndHistories() {
        Starline starline = Robolectric.buildActivity(Starline.class).setup().get();
        // The markets and the rates arrive in separate replies, so the wait needs both a market
        // name and the rate 160.
        Device.settle(() -> Device.texts(starline).contains("Star 01:00 PM") && Device.texts(starline).contains("160"));
        for (int[] button : new int[][]{{R.id.Chart}, {R.id.BID}, {R.id.WIN}}) {
            // A new screen for each button means getNextStartedActivity returns only the intent
            // that this click started.
            Starline again = Robolectric.buildActivity(Starline.class).setup().get();
            again.findViewById(button[0]).performClick();
            Class<?> expected = button[0] == R.id.Chart ? starlineChart.class : button[0] == R.id.BID ? BidHistory.class : WinHistory.class;
            assertEquals(expected.getName(), org.robolectric.Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void runningMarketOpensItsGamesAndAClosedOneSaysSo() {
        Starline starline = Robolectric.buildActivity(Starline.class).setup().get();
        Device.settle(() -> Device.texts(starline).contains("Star 01:00 PM"));
        // At local noon the 10:00 AM market's time has passed, so the tap only shows a toast and
        // opens nothing.
        Device.tap(starline.getWindow().getDecorView(), "Star 10:00 AM");
        assertEquals("Market is Closed!", ShadowToast.getTextOfLatestToast());
        Device.tap(starline.getWindow().getDecorView(), "Star 01:00 PM");
        Device.follow(starline, MatchesClick.class);
        // The market that opens is stored under Gamename in the "Result" preferences, which
        // MainActivity2 falls back on when it gets no extras.
        assertEquals("Star 01:00 PM", starline.getSharedPreferences("Result", 0).getString("Gamename", null));
    }

    @Test
    public void marketTimesReadAlikeWhateverTheDeviceLanguage() {
        Locale language = Locale.getDefault();
        // Under a Korean default locale the market times must still parse, so the 01:00 PM market
        // still opens. The finally block restores the locale for later tests.
        Locale.setDefault(Locale.KOREA);
        try {
            Starline starline = Robolectric.buildActivity(Starline.class).setup().get();
            Device.settle(() -> Device.texts(starline).contains("Star 01:00 PM"));
            Device.tap(starline.getWindow().getDecorView(), "Star 01:00 PM");
            Device.follow(starline, MatchesClick.class);
        } finally {
            Locale.setDefault(language);
        }
    }

    @Test
    public void starlineChartHasThirteenResultsADate() {
        LocalDate today = LocalDate.now();
        declare("Star 10:00 AM", today, "5");
        declare("Star 10:00 PM", today, "8");
        starlineChart chart = Robolectric.buildActivity(starlineChart.class).setup().get();
        Device.settle(() -> Device.texts(chart).stream().anyMatch(t -> t.startsWith(today.toString())));
        // Texts are listed in view order: the date cell, then thirteen result cells. The 10:00 AM
        // result is therefore one after the date and the 10:00 PM result is thirteen after it.
        int row = Device.texts(chart).indexOf(Device.texts(chart).stream().filter(t -> t.startsWith(today.toString())).findFirst().get());
        assertEquals("5", Device.texts(chart).get(row + 1));
        assertEquals("8", Device.texts(chart).get(row + 13));
        RecyclerView rows = chart.findViewById(R.id.StarlineRV);
        // The first row must fill the list's width.
        assertEquals(rows.getWidth(), rows.getChildAt(0).getWidth());
    }

    @Test
    public void galiDisawarListsLaxmiDayRatesAndDelhiMarkets() {
        GaliDisawar gali = Robolectric.buildActivity(GaliDisawar.class).setup().get();
        // The wait needs both a market (Delhi Night) and a rate (90) from their separate replies.
        Device.settle(() -> Device.texts(gali).contains("Delhi Night") && Device.texts(gali).contains("90"));
        assertTrue(Device.texts(gali).contains("Laxmi Day"));
        gali.findViewById(R.id.winhistroy).performClick();
        Device.follow(gali, WinHistory.class);
    }

    @Test
    public void galiDisawarJodiBetCarriesTheMarketsDayAndIsPaidWhenItWins() {
        GaliDisawar gali = Robolectric.buildActivity(GaliDisawar.class).setup().get();
        Device.settle(() -> Device.texts(gali).contains("Laxmi Day"));
        Device.tap(gali.getWindow().getDecorView(), "Laxmi Day");
        // The path runs from the market (MatchesClick) through the jodi tile's MainActivity2 to
        // MainActivity3, carrying Gamename, opentime and DateTime forward as extras.
        MatchesClick market = Device.follow(gali, MatchesClick.class);
        market.findViewById(R.id.jodi).performClick();
        MainActivity2 jodi = Device.follow(market, MainActivity2.class);
        jodi.findViewById(R.id.button).performClick();
        MainActivity3 bet = Device.follow(jodi, MainActivity3.class);
        ((EditText) bet.findViewById(R.id.inputNumber)).setText("45");
        ((EditText) bet.findViewById(R.id.inputAmount)).setText("25");
        bet.findViewById(R.id.btnAdd).performClick();
        // Confirming the dialog sends the bet, and the success toast shows only once the server
        // has replied.
        Device.press(DialogInterface.BUTTON_POSITIVE);
        Device.settle(() -> "Bet Placed Successfully!".equals(ShadowToast.getTextOfLatestToast()));

        declare("Laxmi Day", LocalDate.now(), "45");
        assertTrue(Device.call("Drawer.asmx/BidHistory", "phone=9876543210").contains("\"Status\":\"Won\""));
        // The 25-point stake leaves 975 of the 1000 starting points. The win adds 25 × 95 = 2375
        // to the withdrawable points.
        assertEquals("[{\"Points\":975,\"WithdrawPoints\":2375}]", Device.call("Drawer.asmx/DisplayFunds", "phone=9876543210"));
    }
}
