/*
 * Takes one-digit bets with points and an option chosen by radio button, gathers them in betList,
 * shows them in a confirmation dialog and sends one PlaceBet request per entry. onCreate hides the
 * first option once the game's open time from the Intent has passed, fills the date, and makes
 * Proceed append a formatted entry and open showBetDialog. In the dialog, tapping an entry removes
 * it, and OK passes each remaining entry to sendBetToAPI. sendBetToAPI parses the digit and points
 * back out of the entry text. The option is not stored in the entry; it is read from the radio
 * buttons at send time.
 */
package com.dorrorel.satta365.Bets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Auth.ValidationClass;
import com.dorrorel.satta365.Home.MatchesClick;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleDigit extends AppCompatActivity {
    String mob;
    TextInputEditText date, digit, point;
    MaterialButton proceedButton;
    RadioButton firstRadio, secondRadio;
    /**
     * Holds pending entries as "Digit: d | Points: p" text, the exact shape sendBetToAPI parses;
     * it is emptied by both OK and Cancel.
     */
    ArrayList<String> betList = new ArrayList<>();
    /**
     * Recreated each time the dialog opens and bound to betList, so a removal shows at once.
     */
    ArrayAdapter<String> betAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_digit);
        String Gamename = getIntent().getExtras().getString("Gamename");
        ValidationClass validationClass = new ValidationClass();
        mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone", "0");
        date = findViewById(R.id.Date);
        digit = findViewById(R.id.Digits);
        point = findViewById(R.id.Points);
        proceedButton = findViewById(R.id.Proceed);
        firstRadio = findViewById(R.id.radioButton);
        secondRadio = findViewById(R.id.radioButton1);
        String opentime = getIntent().getExtras().getString("opentime");
        // Locale.ENGLISH makes the AM/PM marker parse the same way on every device, e.g. "10:00
        // AM".
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        try {
            Date openTimeDate = timeFormat.parse(opentime);
            String currentTimeFormatted = timeFormat.format(new Date());
            // Formatting now as hh:mm a and parsing it back drops the date, so both values fall on
            // the same base day and only the time of day is compared. For example, an open time of
            // 10:00 AM with the current time 11:30 AM hides the first option, while 09:45 AM shows
            // both.
            Date currentTimeDate = timeFormat.parse(currentTimeFormatted);
            if (openTimeDate != null && currentTimeDate != null) {
                // Once the open time has passed, only the second option stays visible
                if (openTimeDate.before(currentTimeDate)) {
                    firstRadio.setVisibility(View.INVISIBLE);
                    secondRadio.setVisibility(View.VISIBLE);
                } else {
                    firstRadio.setVisibility(View.VISIBLE);
                    secondRadio.setVisibility(View.VISIBLE);
                }
            }
        } catch (ParseException e) {
            // On a parse failure neither radio's visibility is changed, and the parser's message
            // is toasted.
            e.printStackTrace();
            Toast.makeText(this, "Error parsing time: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String formattedDate = dateFormat.format(currentDate);
        date.setText(formattedDate);

        proceedButton.setOnClickListener(v -> {
            // The checks run in order: one digit, then points, then at least one checked option;
            // an empty branch means the check failed and nothing is added.
            if (!validationClass.Digits(digit, 1)) {
            } else if (!validationClass.Points(point)) {
            } else if (!firstRadio.isChecked() && !secondRadio.isChecked()) {
                Toast.makeText(SingleDigit.this, "Please Select 1", Toast.LENGTH_SHORT).show();
            } else {
                String selectedDigit = digit.getText().toString();
                String selectedPoint = point.getText().toString();
                // Each valid Proceed adds one entry before the dialog opens. Entries left from a
                // dialog dismissed without OK or Cancel stay in the list and appear again.
                betList.add("Digit: " + selectedDigit + " | Points: " + selectedPoint);
                showBetDialog(Gamename);
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(SingleDigit.this, MatchesClick.class));
        overridePendingTransition(0, 0);
        finish();
    }

    void showBetDialog(String gamename) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SingleDigit.this);
        builder.setTitle("Confirm Your Bets");
        builder.setMessage("Click on the number to delete");
        ListView betListView = new ListView(this);
        betAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, betList);
        betListView.setAdapter(betAdapter);
        // Removes the tapped entry by its position and refreshes the adapter; the dialog stays
        // open for further removals.
        betListView.setOnItemClickListener((parent, view, position, id) -> {
            betList.remove(position);
            betAdapter.notifyDataSetChanged();
        });
        builder.setView(betListView);
        builder.setPositiveButton("OK", (dialog1, which) -> {
            // Sends one request per entry and then empties the list. The toast only says sending
            // has started, because each result arrives later in its own response.
            if (!betList.isEmpty()) {
                for (String bet : betList) {
                    sendBetToAPI(bet, gamename);
                }
                betList.clear();
                Toast.makeText(this, "Placing Bets...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "No Bets Selected!", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("Cancel", (dialog1, which) -> {
            // Cancel discards every pending entry, not just the newest one.
            betList.clear();
            betAdapter.notifyDataSetChanged();
            dialog1.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    void sendBetToAPI(String bet, String gamename) {
        // Entries look like "Digit: <d> | Points: <p>"
        String[] parts = bet.split("\\|");
        // Splitting on "|" and then on ":" keeps the text after the colon, e.g. "Digit: 7 |
        // Points: 100" yields "7" and "100".
        String selectedDigit = parts[0].split(":")[1].trim();
        String selectedPoint = parts[1].split(":")[1].trim();
        // Uses whichever option is checked now: the first option's label if it is checked,
        // otherwise the second option's label.
        String betType = firstRadio.isChecked() ? firstRadio.getText().toString() : secondRadio.getText().toString();
        // digits carries the parsed digit, while opendigit, closepanna and openpanna carry the
        // literal Null. The session "Single Digit" is encoded to Single%20Digit.
        String url = "https://api.example/APIs/Home.asmx/PlaceBet?token=API_TOKEN&date=" +
                Uri.encode(date.getText().toString()) + "&digits=" + Uri.encode(selectedDigit) + "&points=" + Uri.encode(selectedPoint) + "&type=" + Uri.encode(betType) +
                "&opendigit=Null&closepanna=Null&openpanna=Null&session=" + Uri.encode("Single Digit") + "&gamename=" + Uri.encode(gamename) + "&status=Pending&ph=" + Uri.encode(mob);
        RequestQueue rq = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject obj = new JSONObject(response);
                        String msg = obj.getString("message");
                        // Several entries can each return success; isFinishing stops a later reply
                        // from opening Animationfile again once the first has finished this
                        // screen, while every message is still toasted.
                        if (msg.equals("Bet Placed!") && !isFinishing()) {
                            startActivity(new Intent(SingleDigit.this, Animationfile.class));
                            finish();
                        }
                        Toast.makeText(SingleDigit.this, msg, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SingleDigit.this, "Error placing bet!", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(SingleDigit.this, "Error placing bet!", Toast.LENGTH_SHORT).show());
        rq.add(stringRequest);
    }
}
