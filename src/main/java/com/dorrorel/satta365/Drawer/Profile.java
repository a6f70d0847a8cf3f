/*
 * Shows the stored phone's account details. onCreate reads the phone saved by Login, sends it to
 * the Profile call, and copies Name, Phone and Email from the reply into three TextViews. The
 * reply is read as a JSON array, and back returns to HomePage.
 */
package com.dorrorel.satta365.Drawer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in account's name, phone and email, from the Profile call.
 */
public class Profile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        String mob = getSharedPreferences("MobileNumber", MODE_PRIVATE).getString("Phone", "0");
        TextView name = findViewById(R.id.Name);
        TextView phone = findViewById(R.id.Phone);
        TextView email = findViewById(R.id.Email);

        RequestQueue rq = Volley.newRequestQueue(this);
        String url = "https://api.example/APIs/Drawer.asmx/Profile?token=YOUR_API_TOKEN&phone=" + Uri.encode(mob);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Each entry overwrites the same three views, so with several entries the
                        // last one shows; an empty array leaves the layout's own text.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            name.setText(jsonObject.getString("Name"));
                            phone.setText(jsonObject.getString("Phone"));
                            // The phone shown is the one the server sends, not the stored mob
                            // value.
                            email.setText(jsonObject.getString("Email"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(Profile.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show());
        rq.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomePage.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
