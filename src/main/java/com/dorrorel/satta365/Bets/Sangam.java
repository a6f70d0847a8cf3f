/*
 * Collects a full-sangam bet made of an open panna, a close panna and points, validates it,
 * confirms it in a dialog and sends a single PlaceBet GET request. onCreate fills the date field
 * and wires Proceed to showBetConfirmationDialog, whose Yes button calls API. API builds the query
 * from the current field values and handles the JSON reply. No radio option is involved, so the
 * type parameter is sent empty.
 */
package com.dorrorel.satta365.Bets;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

public class Sangam extends AppCompatActivity {
    /**
     * Phone number from the "MobileNumber" preferences, "0" when absent; sent as ph.
     */
    String mob;
    TextInputEditText date, digit, closedigit, point;
    MaterialButton proceedButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sangam);
        // The launching Intent must carry an extras bundle; the game name is passed unchanged to
        // the request.
        String Gamename = getIntent().getExtras().getString("Gamename");
        ValidationClass validationClass = new ValidationClass();
        mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone", "0");
        date = findViewById(R.id.Date);
        digit = findViewById(R.id.Digits);
        point = findViewById(R.id.Points);
        closedigit = findViewById(R.id.CloseDigits);
        proceedButton = findViewById(R.id.Proceed);
        Date currentDate = new Date();
        // Shown and sent in dd MMM yyyy form; the month name follows the device's default locale,
        // so its spelling can differ between devices.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String formattedDate = dateFormat.format(currentDate);
        date.setText(formattedDate);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the first failed check with nothing sent; the digit field is validated
                // as an open panna and the close field as a close panna, both with 3 as the
                // argument.
                if (!validationClass.OpenPanna(digit, 3)) {
                } else if (!validationClass.ClosePanna(closedigit, 3)) {
                } else if (!validationClass.Points(point)) {
                } else {
                    showBetConfirmationDialog(Gamename);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Sangam.this, MatchesClick.class));
        overridePendingTransition(0, 0);
        finish();
    }

    private void showBetConfirmationDialog(String gamename) {
        // Lists the open panna and then the close panna separated by " - ", e.g. 123 and 456 give
        // "Bet Number: 123 - 456".
        String betDetails = "Bet Number: " + digit.getText().toString() + " - " + closedigit.getText().toString() + "\n" +
                "Points: " + point.getText().toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(Sangam.this);
        builder.setTitle("Confirm Bet");
        builder.setMessage(betDetails + "\n\nAre you sure you want to place this bet?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                API(gamename);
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
     * The digit field goes in openpanna and closedigit goes in closepanna. digits and opendigit
     * carry the literal Null and type is empty. The session "Full Sangam" is encoded to
     * Full%20Sangam, and each user value goes through Uri.encode.
     */
    void API(String Gamename){

        RequestQueue rq = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/APIs/Home.asmx/PlaceBet?token=API_TOKEN&date=" + Uri.encode(date.getText().toString()) + "&digits=" + "Null" + "&points=" + Uri.encode(point.getText().toString()) + "&type=&opendigit=" + "Null" + "&closepanna=" + Uri.encode(closedigit.getText().toString()) + "&openpanna=" + Uri.encode(digit.getText().toString()) + "&session=" + Uri.encode("Full Sangam") + "&gamename=" + Uri.encode(Gamename) + "&status=Pending&ph=" + Uri.encode(mob),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A reply that is not JSON or lacks "message" throws JSONException and
                        // falls through to the generic error toast.
                        try {
                            JSONObject obj = new JSONObject(response);
                            String msg = obj.getString("message");
                            // Only the exact "Bet Placed!" opens Animationfile and finishes this
                            // screen; any message is toasted either way.
                            if (msg.equals("Bet Placed!")) {
                                startActivity(new Intent(Sangam.this, Animationfile.class));
                                finish();
                            }
                            Toast.makeText(Sangam.this, "" + msg, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            Toast.makeText(Sangam.this, "Error placing bet!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Sangam.this, "Error placing bet!", Toast.LENGTH_SHORT).show();
            }
        });
        // Queuing starts the request asynchronously; the listeners run later on the main thread,
        // after the dialog has already closed.
        rq.add(stringRequest);
    }
}
