/*
 * Collects two-digit bets with points into a list and lets the user prune it in a dialog. Each bet
 * is then sent as its own request to the betting service. handleBetPlacement adds a validated
 * entry to betList and shows the dialog, where OK runs placeAllBets and Cancel clears the list.
 * Entries are kept as "digits - N Points" text, and placeBet splits them back apart. While
 * resumed, the screen watches for time, date and zone changes and shows a non-cancelable warning
 * whenever automatic time is off.
 */
package com.dorrorel.satta365.Bets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Auth.ValidationClass;
import com.dorrorel.satta365.Home.Combined;
import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.Home.onetonine;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class JodiDigit extends AppCompatActivity {

    private TextInputEditText date, digit, point;
    private MaterialButton proceedButton;
    private String mobileNumber;
    private SharedPreferences sharedPreferences;
    private ValidationClass validationClass;
    private ArrayAdapter<String> betAdapter;
    /**
     * Registered only between onResume and onPause. Each clock, date or zone change rechecks the
     * automatic time setting.
     */
    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkAndShowDialog();
        }
    };
    /**
     * If the dialog is closed by the back key or a tap outside, neither button runs. The entries
     * then remain and the next Proceed adds to them.
     */
    private ArrayList<String> betList = new ArrayList<>();
    private AlertDialog currentDialog;
    private int delay = 10000;
    private Runnable runnable;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi_digit);

        handler = new Handler();
        initViews();
        setupButtons();
        setDefaultDate();
    }

    private void initViews() {
        date = findViewById(R.id.Date);
        digit = findViewById(R.id.Digits);
        point = findViewById(R.id.Points);
        proceedButton = findViewById(R.id.Proceed);
        sharedPreferences = getSharedPreferences("MobileNumber", MODE_PRIVATE);
        // Falls back to "0" when no phone was saved.
        mobileNumber = sharedPreferences.getString("Phone", "0");
        validationClass = new ValidationClass();

        proceedButton.setOnClickListener(v -> handleBetPlacement());
    }

    private void setupButtons() {
        Button rangeButton = findViewById(R.id.button3);
        Button crossingButton = findViewById(R.id.button4);

        // Both screens are opened through navigateToActivity, which passes this screen's extras
        // along.
        rangeButton.setOnClickListener(v -> navigateToActivity(onetonine.class));
        crossingButton.setOnClickListener(v -> navigateToActivity(Combined.class));
    }

    private void setDefaultDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        date.setText(dateFormat.format(new Date()));
    }

    private void handleBetPlacement() {
        // Jodi bets use two digits, and Points is checked only when the digit check passes.
        if (validationClass.Digits(digit, 2) && validationClass.Points(point)) {
            // Example: digits 47 with 100 points is stored as "47 - 100 Points". This is the exact
            // form placeBet parses, so the two must change together.
            String bet = digit.getText().toString() + " - " + point.getText().toString() + " Points";
            betList.add(bet);
            showBetDialog();
        }
    }

    @Override
    public void onBackPressed() {
        navigateToActivity(HomePage.class);
    }

    /**
     * putExtras(getIntent()) copies every extra from the intent that opened this screen into the
     * next one. finish() stops the back stack from growing as screens swap.
     */
    private void navigateToActivity(Class<?> targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        intent.putExtras(getIntent());
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    private void placeBet(String betDetails) {
        RequestQueue rq = Volley.newRequestQueue(this);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String currentTime = timeFormat.format(new Date());
        // Reverses the stored format: "47 - 100 Points" becomes "47 - 100" and then ["47", "100"],
        // giving digits and points.
        String[] bet = betDetails.replace(" Points", "").split(" - ");

        // Unlike the panna screens, type carries the current time as HH:mm:ss. The game name comes
        // from the "Result" preferences rather than the intent.
        String url = "https://bets.example/APIs/Home.asmx/PlaceBet?token=YOUR_API_TOKEN&date=" +
                Uri.encode(date.getText().toString()) + "&digits=" + Uri.encode(bet[0]) + "&points=" +
                Uri.encode(bet[1]) + "&type=" + Uri.encode(currentTime) +
                "&opendigit=Null&closepanna=Null&openpanna=Null&session=" + Uri.encode("Jodi Digit") + "&gamename=" +
                Uri.encode(getGameName()) + "&status=Pending&ph=" + Uri.encode(mobileNumber);

        // A failure toasts Volley's own error message.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> handleBetResponse(response),
                error -> showToast(error.getMessage()));

        rq.add(stringRequest);
    }

    private void handleBetResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.getString("message");

            // The first successful reply finishes this screen, so later success replies from the
            // same batch see isFinishing() and only toast. Without this check Animationfile would
            // open once per bet.
            if (msg.equals("Bet Placed!") && !isFinishing()) {
                navigateToActivity(Animationfile.class);
            }
            showToast(msg);
        } catch (JSONException e) {
            showToast(e.getMessage());
        }
    }

    private String getGameName() {
        // Returns "0" when no game name was saved.
        return getSharedPreferences("Result", MODE_PRIVATE).getString("Gamename", "0");
    }

    private void showBetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm Your Bets")
                .setMessage("Click on any bet to remove it.")
                .setView(createBetListView())
                .setPositiveButton("OK", (dialog, which) -> placeAllBets())
                .setNegativeButton("Cancel", (dialog, which) -> clearBets());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private ListView createBetListView() {
        ListView betListView = new ListView(this);
        // The adapter wraps betList itself. removeBet and clearBets change the list directly and
        // then only need notifyDataSetChanged to refresh the view.
        betAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, betList);
        betListView.setAdapter(betAdapter);
        betListView.setOnItemClickListener((parent, view, position, id) -> removeBet(position));
        return betListView;
    }

    /**
     * Tapping a row removes that bet at once while the dialog stays open.
     */
    private void removeBet(int position) {
        betList.remove(position);
        betAdapter.notifyDataSetChanged();
    }

    /**
     * Queues one request per entry, then clears the list once the loop has finished. Each request
     * already holds its own bet string, so clearing does not change what is sent. Replies arrive
     * later, each with its own toast.
     */
    private void placeAllBets() {
        if (!betList.isEmpty()) {
            for (String bet : betList) {
                placeBet(bet);
            }
            clearBets();
            showToast("Placing Bets...");
        } else {
            showToast("No Bets Selected!");
        }
    }

    private void clearBets() {
        // betAdapter is only assigned when a dialog is built, and both callers run from dialog
        // buttons, so it is set by then.
        betList.clear();
        betAdapter.notifyDataSetChanged();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns early when the warning is already showing, so repeated broadcasts do not stack
     * dialogs. Open Settings leaves the screen, and onPause then dismisses the dialog; on return
     * onResume checks again.
     */
    private void checkAndShowDialog() {
        if (!isAutomaticTimeEnabled(this)) {
            if (currentDialog != null && currentDialog.isShowing()) return;
            currentDialog = new AlertDialog.Builder(this)
                    .setTitle("Enable Automatic Date & Time")
                    .setMessage("You cannot use this App. Please Enable Automatic Date and Time in Settings.")
                    .setCancelable(false)
                    .setPositiveButton("Open Settings", (dialog, which) ->
                            startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS)))
                    .setNegativeButton("Exit", (dialog, which) -> finish())
                    .show();
        }
    }

    /**
     * Reads the global AUTO_TIME flag, where 1 means automatic time is on. A missing setting
     * counts as off and so triggers the warning.
     */
    public static boolean isAutomaticTimeEnabled(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME) == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that was never registered throws.
        unregisterReceiver(timeChangeReceiver);
        // Dismissed here so onResume can start a fresh check instead of finding a stale dialog.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(runnable, delay);
        checkAndShowDialog();
        // Listens for manual clock, date and time-zone changes only while the screen is in the
        // foreground.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeChangeReceiver, filter);
    }
}
