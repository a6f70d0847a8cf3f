/*
 * Shows the bet-type buttons for the market chosen in MatchesAdapter, reading game name, result,
 * date and the time saved under "Time" from the "Result" preferences. At creation it compares that
 * time with the current time of day and hides hs and fs once it has passed. A main-thread loop
 * checks once a minute: from 2:30 AM on the month's last day it shows a non-cancelable dialog that
 * leads back to HomePage, and on the 1st it dismisses that dialog and restores the buttons. The
 * loop is posted in onCreate and onResume and removed in onPause and onStop. Each button starts
 * its activity with some of the saved values and finishes this one.
 */
package com.dorrorel.satta365.Home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Bets.SangalHalf;
import com.dorrorel.satta365.Bets.Sangam;
import com.dorrorel.satta365.Bets.TriplePanna;
import com.dorrorel.satta365.MainActivity2;
import com.dorrorel.satta365.NewPack.Haruf;
import com.dorrorel.satta365.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MatchesClick extends AppCompatActivity {
    ImageView sd, jd, sp, dp, tp, hs, fs;
    /**
     * Bound to the main looper, so the minute loop can touch views and show dialogs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private int delayMillis = 10000;
    /**
     * Holds the value saved under "Time", which MatchesAdapter fills from the row's close time. It
     * is "0" when nothing is saved.
     */
    String opentime="";
    /**
     * Set only in onCreate. The first-of-month branch reads it so that restoring the buttons
     * leaves hs and fs hidden after the time has passed.
     */
    private boolean openPassed;
    private Runnable timeCheckRunnable;

    /**
     * Kept so the loop shows at most one dialog at a time, and so the 1st-of-month branch and
     * onPause can dismiss it.
     */
    private AlertDialog currentDialog;
    private Runnable lastDayRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches_click);

        TextView gametitle = findViewById(R.id.gametitle);
        sd = findViewById(R.id.singledigit);
        jd = findViewById(R.id.jodi);
        sp = findViewById(R.id.singlePanna);
        dp = findViewById(R.id.doublePanna);
        tp = findViewById(R.id.triplePanna);
        hs = findViewById(R.id.Halfsangam);
        fs = findViewById(R.id.fullSangam);

        SharedPreferences sharedPreferences = getSharedPreferences("Result", MODE_PRIVATE);
        // With these "0" defaults, parsing throws ParseException, which is caught, and the button
        // visibility stays as the layout defines it.
        String res = sharedPreferences.getString("Res", "0");
        String Gamename = sharedPreferences.getString("Gamename", "0");
         opentime = sharedPreferences.getString("Time","0");
       String date = sharedPreferences.getString("DateTime", "0");
        gametitle.setText(Gamename);


        // Formatting and reparsing now reduces both values to a time of day on the same epoch
        // date, to the minute. Example: a saved "02:00 PM" checked at 3:10 PM gives openPassed
        // true; the same minute gives false.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        try {
            // Parse open time from "opentime" string.
            Date oTime = timeFormat.parse(opentime);

            // Get current time and format it.
            Date currentTime = timeFormat.parse(timeFormat.format(new Date()));

            // Check if both dates are valid.
            if (oTime != null && currentTime != null) {
                // Compare: if open time is before current time, hide half and full sangam.
                openPassed = oTime.before(currentTime);
                if (openPassed) {
                    jd.setVisibility(View.VISIBLE);
                    hs.setVisibility(View.GONE);
                    fs.setVisibility(View.GONE);
                } else {
                    jd.setVisibility(View.VISIBLE);
                    hs.setVisibility(View.VISIBLE);
                    fs.setVisibility(View.VISIBLE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

// Create the runnable ONCE
        timeCheckRunnable = new Runnable() {
            @Override
            public void run() {
                Calendar calendar = Calendar.getInstance();
                int today = calendar.get(Calendar.DAY_OF_MONTH);
                // Gives 28 to 31 depending on the month, so the loop's check follows month length
                // and leap years.
                int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                // Show dialog when: today is last day of month and time is 2:30 AM or later

                if (today == lastDay && ((hour == 2 && minute >= 30) || hour > 2)) {

                    // Avoid showing multiple dialogs at once
                    if (currentDialog == null || !currentDialog.isShowing()) {
                        // Shown on the last day from 02:30 through 23:59, e.g. at 02:45 on 31
                        // January but not at 02:10. Because it is non-cancelable, the Exit button
                        // is the only way out.
                        currentDialog = new AlertDialog.Builder(MatchesClick.this, R.style.AlertDialogTheme)
                                .setTitle("MARKET CLOSED")
                                .setMessage("\u23f0 \u0906\u091c \u092e\u0939\u0940\u0928\u0947 \u0915\u093e \u0906\u0916\u093c\u093f\u0930\u0940 \u0926\u093f\u0928 \u0939\u0948 - \u092e\u093e\u0930\u094d\u0915\u0947\u091f \u0915\u0932 \u0938\u0947 \u0926\u094b\u092c\u093e\u0930\u093e \u0916\u0941\u0932\u0947\u0917\u0940\u0964\n\n\u0927\u0928\u094d\u092f\u0935\u093e\u0926")
                                .setCancelable(false)
                                .setPositiveButton("Exit", (dialog, which) -> {
                                    // Goes to HomePage without a transition animation and finishes
                                    // this screen, so back does not return to the closed market.
                                    startActivity(new Intent(MatchesClick.this, HomePage.class));
                                    overridePendingTransition(0, 0); // no animation
                                    finish(); // kill this activity

                                }).show();


                    }
                }

                // yah tab chalega jab mahine ka pehla din hai

                if (today == 1 && hour >= 0) {
                    // The hour test always holds, so this runs throughout the whole 1st and clears
                    // a dialog left from the previous day.
                    if (currentDialog != null && currentDialog.isShowing()) {
                        currentDialog.dismiss();
                    }
                    jd.setVisibility(View.VISIBLE);
                    if (!openPassed) {
                        hs.setVisibility(View.VISIBLE);
                        fs.setVisibility(View.VISIBLE);
                    }
                }

                // Reschedule check every 1 minute
                handler.postDelayed(this, 1 * 60 * 1000);
            }
        };

// Start the loop initially
        handler.post(timeCheckRunnable);

        // Haruf, Combined and onetonine receive all four values; MainActivity2 gets no Res;
        // TriplePanna gets no DateTime; SangalHalf and Sangam get only Gamename. Every button
        // finishes this activity after starting the next one.
        sd.setOnClickListener(v -> {

            Intent intent = new Intent(this, Haruf.class);
            intent.putExtra("Gamename", Gamename);
            intent.putExtra("Res", res);
            intent.putExtra("opentime", opentime);
            intent.putExtra("DateTime",date);
            startActivity(intent);
            finish();
        });

        jd.setOnClickListener(v -> {



            Intent intent = new Intent(this, MainActivity2.class);
            intent.putExtra("Gamename", Gamename);
              intent.putExtra("DateTime",date);
                intent.putExtra("opentime", opentime);
            startActivity(intent);
            finish();
        });


        sp.setOnClickListener(v -> {
            Intent intent = new Intent(this, Combined.class);
            intent.putExtra("Gamename", Gamename);
            intent.putExtra("Res", res);
            intent.putExtra("opentime",opentime);
            intent.putExtra("DateTime",date);
            startActivity(intent);
            finish();
        });

        dp.setOnClickListener(v -> {
            Intent intent = new Intent(this, onetonine.class);
            intent.putExtra("Gamename", Gamename);
            intent.putExtra("Res", res);
            intent.putExtra("opentime",opentime);
            intent.putExtra("DateTime",date);
            startActivity(intent);
            finish();
        });
        tp.setOnClickListener(v -> {
            Intent intent = new Intent(this, TriplePanna.class);
            intent.putExtra("Gamename", Gamename);
            intent.putExtra("Res", res);
            intent.putExtra("opentime",opentime);
            startActivity(intent);
            finish();
        });
        hs.setOnClickListener(v -> {
            Intent intent = new Intent(this, SangalHalf.class);
            intent.putExtra("Gamename", Gamename);
            startActivity(intent);
            finish();
        });
        fs.setOnClickListener(v -> {
            Intent intent = new Intent(this, Sangam.class);
            intent.putExtra("Gamename", Gamename);
            startActivity(intent);
            finish();
        });
    }@Override
    protected void onResume() {
        // Restarts the minute loop that onPause removed. A last-day dialog that onPause dismissed
        // is shown again on the next check if the condition still holds.
        super.onResume();
        // Start checking time again
        handler.post(timeCheckRunnable);
    }
    @Override
    protected void onPause() {
        // removeCallbacks drops every pending post of the runnable, so no check fires or shows a
        // dialog while the screen is paused.
        super.onPause();
        // Stop all scheduled checks and dismiss dialog
        handler.removeCallbacks(timeCheckRunnable);
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

    }
    @Override
    protected void onStop() {
        // Repeats the removal for the stopped state; onResume posts the loop again on return.
        super.onStop();
        // Stop further scheduling
        handler.removeCallbacks(timeCheckRunnable);
    }
}
