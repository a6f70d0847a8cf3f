/*
 * Follows one jodi bet from start to finish. The Gali market is stored in the "Result"
 * preferences, and MainActivity2 shows it and leads on to MainActivity3. There 45 is bet for 10
 * points once the dialog is confirmed. The server balance drops from 1000 to 990, and the bid
 * history lists the bet. After the server declares 45, the win history marks the bet as won and
 * 950 winnings are added.
 */
package com.dorrorel.satta365;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dorrorel.satta365.Drawer.BidHistory;
import com.dorrorel.satta365.Drawer.WinHistory;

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
import java.util.Date;
import java.util.Locale;

/** At local noon, the Jodi tile's way: MainActivity2 → MainActivity3 → a bet the stand-in keeps, then its win. */
@RunWith(RobolectricTestRunner.class)
public class JodiBetTest {

    @Rule
    public final TestRule signedIn = Device.signedInAtNoon("9876543210");

    @Test
    public void jodiBetTakesThePointsAndIsListedThenPaidWhenItWins() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The 11:30 PM market time is still ahead of noon, so betting is open.
        RuntimeEnvironment.getApplication().getSharedPreferences("Result", Context.MODE_PRIVATE).edit()
                .putString("Gamename", "Gali").putString("Time", "11:30 PM").putString("DateTime", today).commit();

        MainActivity2 jodi = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertTrue(Device.texts(jodi).contains("Gali"));
        jodi.findViewById(R.id.button).performClick();
        MainActivity3 bet = Device.follow(jodi, MainActivity3.class);
        ((EditText) bet.findViewById(R.id.inputNumber)).setText("453"); // a jodi is two digits: the field keeps 45
        ((EditText) bet.findViewById(R.id.inputAmount)).setText("10");
        bet.findViewById(R.id.btnAdd).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle(() -> "Bet Placed Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        // The 10 points come off the points balance, and nothing is added to winnings yet.
        assertEquals("[{\"Points\":990,\"WithdrawPoints\":0}]", Device.call("Drawer.asmx/DisplayFunds", "phone=9876543210"));
        // btnSave2 leaves the bet screen and goes back to MainActivity2.
        bet.findViewById(R.id.btnSave2).performClick();
        Device.follow(bet, MainActivity2.class);

        BidHistory bids = Robolectric.buildActivity(BidHistory.class).setup().get();
        Device.settle(() -> Device.texts(bids).stream().anyMatch(t -> t.startsWith("Gali | Jodi Digit\nDigits: 45 | Points: 10")));

        // Declaring 45 for today pays 10 × 95 = 950 as winnings that can be withdrawn, while the
        // points stay at 990.
        Device.call("Home.asmx/DeclareResult", "gamename=Gali&date=" + today + "&result=45");
        WinHistory wins = Robolectric.buildActivity(WinHistory.class).setup().get();
        Device.settle(() -> Device.texts(wins).stream().anyMatch(t -> t.contains("Digits: 45") && t.endsWith("Won")));
        assertEquals("[{\"Points\":990,\"WithdrawPoints\":950}]", Device.call("Drawer.asmx/DisplayFunds", "phone=9876543210"));
    }
}
