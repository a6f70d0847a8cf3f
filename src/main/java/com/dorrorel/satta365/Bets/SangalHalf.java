/*
 * Collects a half-sangam bet (an open digit, a close panna and points), validates it, asks for
 * confirmation in a dialog, then sends one PlaceBet GET request and reacts to the JSON reply.
 * onCreate fills the date field and wires the Proceed button. The button opens
 * showBetConfirmationDialog only when all three checks pass and a radio option is checked. The
 * dialog's Yes passes that option to API. The game name from the launching Intent and the phone
 * number from preferences both end up in the request.
 */
package com.dorrorel.satta365.Bets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Auth.ValidationClass;
import com.dorrorel.satta365.Home.MatchesClick;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SangalHalf extends AppCompatActivity {
    /**
     * Phone number read in onCreate from the "MobileNumber" preferences, or "0" when none is
     * stored; it is sent as the ph parameter.
     */
    String mob;
    TextInputEditText date,digit,closedigit,point;
    MaterialButton proceedButton;
    RadioButton firstRadio,secondRadio;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sangal_half);
        // Requires the launching Intent to carry an extras bundle; a missing Gamename key gives
        // null, which is passed on unchanged into the request.
        String Gamename = getIntent().getExtras().getString("Gamename");
        ValidationClass validationClass = new ValidationClass();
        mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone","0");
        date = findViewById(R.id.Date);
        digit = findViewById(R.id.Digits);
        closedigit = findViewById(R.id.CloseDigits);
        point = findViewById(R.id.Points);
        proceedButton = findViewById(R.id.Proceed);
        firstRadio = findViewById(R.id.radioButton);
        secondRadio = findViewById(R.id.radioButton1);
        Date currentDate = new Date();
        // The date text is sent as-is in the date parameter, so this pattern decides what the
        // server receives; the other bet screens use dd MMM yyyy instead.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = dateFormat.format(currentDate);
        date.setText(formattedDate);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first that returns false; the empty
                // branches do nothing here, so nothing is sent. Both the open digit and the close
                // panna are checked with 3 as the argument.
                if (!validationClass.OpenDigit(digit, 3)){
                } else if (!validationClass.ClosePanna(closedigit, 3)) {
                } else if (!validationClass.Points(point)) {
                } else {
                    // The checked button itself is handed on because its label becomes both the
                    // Type line in the dialog and the type parameter of the request.
                    if (firstRadio.isChecked()) showBetConfirmationDialog(firstRadio, Gamename);
                    else if (secondRadio.isChecked()) showBetConfirmationDialog(secondRadio, Gamename);
                    else Toast.makeText(SangalHalf.this, "Please Select 1", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(SangalHalf.this, MatchesClick.class));
        overridePendingTransition(0, 0);
        finish();
    }

    private void showBetConfirmationDialog(RadioButton rr, String gamename) {

        // Built from the field texts at click time, e.g. digit 5, close panna 123, points 50 and
        // an option labelled X give "Bet Number: 5 - 123", "Points: 50", "Type: X".
        String betDetails = "Bet Number: " + digit.getText().toString() + " - " + closedigit.getText().toString() + "\n" +
                "Points: " + point.getText().toString() + "\n" +
                "Type: " + rr.getText().toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(SangalHalf.this);
        builder.setTitle("Confirm Bet");
        builder.setMessage(betDetails + "\n\nAre you sure you want to place this bet?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // API reads the fields again at this moment rather than reusing the text shown in
                // the message.
                API(rr,gamename);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Builds one GET URL with each value passed through Uri.encode so spaces and symbols survive
     * the query string, e.g. the session "Half Sangam" goes out as Half%20Sangam. For this bet
     * kind, digits and openpanna carry the literal text Null, the open digit goes in opendigit and
     * the close panna in closepanna. A new Volley queue is created on every call.
     */
    void API(RadioButton rr,String Gamename) {

        RequestQueue rq = Volley.newRequestQueue(SangalHalf.this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/APIs/Home.asmx/PlaceBet?token=API_TOKEN&date=" + Uri.encode(date.getText().toString()) + "&digits=" + "Null" + "&points=" + Uri.encode(point.getText().toString()) + "&type=" + Uri.encode(rr.getText().toString()) + "&opendigit=" + Uri.encode(digit.getText().toString()) + "&closepanna=" + Uri.encode(closedigit.getText().toString()) + "&openpanna=Null&session=" + Uri.encode("Half Sangam") + "&gamename=" + Uri.encode(Gamename) + "&status=Pending&ph=" + Uri.encode(mob),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply must be a JSON object with a "message" string; a non-JSON body
                        // or a missing key throws JSONException and shows the generic error toast.
                        try {
                            JSONObject obj = new JSONObject(response);
                            String msg = obj.getString("message");
                            // Only the exact text "Bet Placed!" counts as success: it opens
                            // Animationfile and closes this screen. The server's message is
                            // toasted in either case.
                            if (msg.equals("Bet Placed!")){
                                startActivity(new Intent(SangalHalf.this, Animationfile.class));
                                finish();
                            }
                            Toast.makeText(SangalHalf.this, ""+msg, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            Toast.makeText(SangalHalf.this, "Error placing bet!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses arrive here and get the same toast as a
                // malformed reply.
                Toast.makeText(SangalHalf.this, "Error placing bet!", Toast.LENGTH_SHORT).show();
            }
        });
        rq.add(stringRequest);
    }
}
