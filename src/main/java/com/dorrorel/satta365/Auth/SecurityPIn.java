/*
 * Second step of sign-in. The phone stored by Login is read once into mob in onCreate. Each click
 * on verify sends it, with the trimmed PIN, to the CheckPIN call. Only the exact reply "PIN
 * Matched!" opens HomePage and closes this screen; any other message is toasted and the user can
 * try again.
 */
package com.dorrorel.satta365.Auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
 * Asks the signed-in phone's PIN; the CheckPIN call decides, and a match opens HomePage.
 */
public class SecurityPIn extends AppCompatActivity {
    TextInputEditText pin;
    MaterialButton verify;
    /**
     * Set in onCreate before the listener exists, so API sees the stored phone, or "0" when none
     * was stored.
     */
    String mob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_pin);
        mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone", "0");
        pin = findViewById(R.id.PIN);
        verify = findViewById(R.id.verify);

        // The PIN is trimmed but not otherwise checked, so an empty field still sends a request.
        verify.setOnClickListener(v -> API(pin.getText().toString().trim()));
    }

    void API(String code) {
        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.example/APIs/Home.asmx/CheckPIN?token=YOUR_API_TOKEN&phone=" + Uri.encode(mob) + "&pin=" + Uri.encode(code);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        String msg = new JSONObject(response).getString("message");
                        // Exact string match; on a match no toast is shown.
                        if (msg.equals("PIN Matched!")) {
                            startActivity(new Intent(SecurityPIn.this, HomePage.class));
                            finish();
                        } else {
                            Toast.makeText(SecurityPIn.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(SecurityPIn.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show());
        rq.add(stringRequest);
    }
}
