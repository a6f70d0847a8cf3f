/*
 * Fetches support contact links from a web service with a single Volley GET when the screen opens,
 * and wires them onto two text views. Each view, once its link arrives, opens that link in
 * whatever app handles the URL through an ACTION_VIEW Intent. Until the response is handled, the
 * views keep their layout text and have no click action. Back always goes to HomePage without an
 * animation.
 */
package com.dorrorel.satta365.Drawer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Support extends AppCompatActivity {

    /**
     * Bound to the view with id mob; it opens the link read from the "link" key.
     */
    TextView whatsappSupport;
    /**
     * Bound to the view with id whatsapp; it opens the link read from the "Whatsapp" key.
     */
    TextView telegramChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        whatsappSupport = findViewById(R.id.mob);
        telegramChannel = findViewById(R.id.whatsapp);
        DisplayContact();
    }

    /**
     * Sends the request asynchronously; Volley calls the listeners on the main thread, so the
     * views can be updated directly inside them.
     */
    void DisplayContact(){
        RequestQueue rq = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://luckyhub.example/APIs/Drawer.asmx/Support?token=YOUR_API_TOKEN",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Every element replaces both texts and both click listeners, so only
                            // the last element of the array takes effect. An empty array leaves
                            // both views unchanged and not clickable.
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // The key read here and the variable names are crossed:
                                // telegramLink holds the "Whatsapp" value and is opened by the
                                // Telegram view, while whatsappLink holds the "link" value and is
                                // opened by the WhatsApp view.
                                String telegramLink = jsonObject.getString("Whatsapp");
                                String whatsappLink = jsonObject.getString("link");


                                whatsappSupport.setText("Join on Whatsapp Support!");
                                whatsappSupport.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openLink(whatsappLink);
                                    }
                                });
                                telegramChannel.setText("Join on Telegram Channel!");
                                telegramChannel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openLink(telegramLink);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // A response that is not a JSON array, or an element missing either
                            // key, ends up here and is rethrown unchecked on the main thread.
                            throw new RuntimeException(e);
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Concatenating with "" turns a null error message into the text "null",
                        // so a toast still appears.
                        Toast.makeText(Support.this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        rq.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomePage.class));
        overridePendingTransition(0,0);
        finish();
    }

    /**
     * The URL is passed to Uri.parse as received, and the system picks the app that handles it,
     * for example a browser or chat app for an https link.
     */
    void openLink(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

}
