/*
 * Sends a deposit request. A click passes the amount field through ValidationClass.Points, which
 * refuses empty, non-numeric and zero values. Only then does API send the stored phone and the
 * trimmed amount to the AddFunds call. The server's message is toasted and the field cleared after
 * a readable reply, so a failed request leaves the amount in place for a retry.
 */
package com.dorrorel.satta365.Drawer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Auth.ValidationClass;
import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for a deposit of points with the AddFunds call; the request stays pending until it is paid.
 */
public class AddFunds extends AppCompatActivity {
    TextInputEditText amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_funds);
        // Read once; it stays "0" if Login never stored a phone.
        String mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone", "0");
        ValidationClass validationClass = new ValidationClass();
        amount = findViewById(R.id.Amount);
        MaterialButton add = findViewById(R.id.AddPoints);

        add.setOnClickListener(v -> {
            if (validationClass.Points(amount)) {
                // Trimmed to match what Points checked, so " 500 " is sent as "500".
                API(mob, amount.getText().toString().trim());
            }
        });
    }

    void API(String mob, String amt) {
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.example/APIs/Drawer.asmx/AddFunds?token=YOUR_API_TOKEN&phone=" + Uri.encode(mob) + "&amount=" + Uri.encode(amt);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        Toast.makeText(AddFunds.this, new JSONObject(response).getString("message"), Toast.LENGTH_SHORT).show();
                        // Cleared only after getString succeeds; a JSONException skips this and
                        // keeps the typed amount.
                        amount.setText("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(AddFunds.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show());
        rq.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Back starts HomePage anew with no animation and closes this screen.
        startActivity(new Intent(this, HomePage.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
