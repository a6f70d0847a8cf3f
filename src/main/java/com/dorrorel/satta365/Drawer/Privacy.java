/*
 * Shows one of two fixed texts, picked by the "Type" string extra in the launching Intent.
 * "Notice" shows the English terms and risk notice. Any other value shows the Hindi guide to
 * depositing, playing and withdrawing. The same extra also becomes the screen title. Pressing back
 * always opens HomePage without an animation and closes this screen.
 */
package com.dorrorel.satta365.Drawer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;

/**
 * A static text screen: it makes no network calls and keeps no state beyond the views filled in
 * onCreate.
 */
public class Privacy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // The caller must supply extras holding a "Type" string, because the value is read and
        // compared without any null check. For example, "Notice" selects the first branch below.
        String type = getIntent().getExtras().getString("Type");
        TextView title = findViewById(R.id.textView);
        TextView body = findViewById(R.id.textView4);

        // Only the exact, case-sensitive string "Notice" shows this English text; "notice" or any
        // other value falls through to the else branch.
        if(type.equals("Notice")) {
            body.setText("LuckyHub is designed for users aged 18 and above. This app involves financial risks, and users should be mindful of these before participating. Please Play Responsibly and understand the risks involved.\n" +
                    "\n" +
                    "Legal Use Only: PlayNest is intended only for regions where Satta King games or gambling are legally permitted. We do not endorse or promote illegal gambling activities, and we urge all users to comply with their local laws.\n" +
                    "\n" +
                    "Fair and Safe Gaming Environment: We are committed to providing a safe, transparent, and fair gaming experience. Our platform uses secure systems to ensure that gameplay remains reliable and enjoyable for all users.\n" +
                    "\n" +
                    "Terms of Use: By using this App, You agree to abide by these guidelines and accept all associated risks. Continued use of PlayNest indicates your acceptance of these terms and your commitment to Responsible Gaming.\n" +
                    "\n" +
                    "Remember to Play Responsibly!If Users Entered Wrong Bank Details We Are Not Responsible\n" +
                    "\n" +
                    "Before Requesting Withdraw Re-check Your Bank Details\n" +
                    "\n" +
                    "After Withdraw Request If There is No Valid Wallet Balance The Request Will Be Auto Declines.\n" +
                    "\n" +
                    "Cheating Bets\n" +
                    "\n" +
                    "If Admin Found Any Cheating, Hacking Phishing. Admin Has All Rights To Take Necessary Actions To Block The User.");
        }
        else{
            // Reached for every Type other than "Notice", so callers that pass any other label get
            // this same Hindi guide text.
            body.setText("Deposit\n" +
                    "1️⃣ ऐप खोलो:\n" +
                    "\n" +
                    "ऐप खोलो और \"Deposit\" सेक्शन में जाओ.\n" +
                    "\n" +
                    "2️⃣ पसंदीदा मैथड चुनो:\n" +
                    "\n" +
                    "पहले Amount दर्ज करो, फिर 'UPI QR' पर क्लिक करो.\n" +
                    "Scanner का Screenshot लें और UPI App से स्कैन करके Pay करो.\n" +
                    "\n" +
                    "3️⃣ न्यूनतम और अधिकतम सीमा:\n" +
                    "\n" +
                    "न्यूनतम जमा ₹100, अधिकतम सीमा नहीं.\n" +
                    "\n" +
                    "4️⃣ लेन-देन पूरा करो:\n" +
                    "\n" +
                    "सुरक्षित लेन-देन के लिए निर्देशों का पालन करो.\n" +
                    "\n" +
                    "5️⃣ सपोर्ट से संपर्क करो (Optional):\n" +
                    "\n" +
                    "अन्य मेथड के लिए WhatsApp सपोर्ट से संपर्क करो (होम स्क्रीन पर नंबर).\n" +
                    "Game Play\n" +
                    "\n" +
                    "1️⃣ होमपेज:\n" +
                    "\n" +
                    "गेम का नाम और खुलने-बंद होने का टाइम देखो.\n" +
                    "\n" +
                    "2️⃣ खेलो:\n" +
                    "\n" +
                    "\"Play Game\" बटन पर क्लिक करो.\n" +
                    "\n" +
                    "3️⃣ गेम लगाओ:\n" +
                    "\n" +
                    "अगर मार्केट खुला है, तो जंत्री पेज दिखाई देगी.\n" +
                    "जोड़ी, हरूफ, अंदर-बाहर, क्रॉसिंग, नंबर-टू-नंबर पर गेम लगाओ.\n" +
                    "\n" +
                    "4️⃣ वॉलेट बैलेंस:\n" +
                    "\n" +
                    "सुनिश्चित करो कि वॉलेट में पर्याप्त बैलेंस हो.\n" +
                    "\n" +
                    "5️⃣ राशि दर्ज करो:\n" +
                    "\n" +
                    "विभिन्न नंबरों के लिए राशि दर्ज करो.\n" +
                    "\n" +
                    "6️⃣ गेम लगाओ:\n" +
                    "\n" +
                    "\"Place Bid For (Amount)\" पर क्लिक करो.\n" +
                    "रुपये वॉलेट से कट जाएंगे, और गेम लग जाएगी.\n" +
                    "\n" +
                    "7️⃣ रिजल्ट और जीत:\n" +
                    "\n" +
                    "रिजल्ट घोषित होने के 15 मिनट बाद, जीतने पर Coins वॉलेट में मिलेंगे.\n" +
                    "\n" +
                    "Withdrawal\n" +
                    "1️⃣ निकास सेक्शन में जाओ:\n" +
                    "\n" +
                    "मेनू में \"निकास\" सेक्शन में जाओ.\n" +
                    "\n" +
                    "2️⃣ Amount दर्ज करो:\n" +
                    "\n" +
                    "निकास के लिए Coins की संख्या दर्ज करो.\n" +
                    "\n" +
                    "3️⃣ निकास मैथड:\n" +
                    "\n" +
                    "UPI, Paytm, PhonePe, Google Pay में से एक चुनो.\n" +
                    "अन्य मेथड के लिए सपोर्ट से संपर्क करो.\n" +
                    "\n" +
                    "4️⃣ सीमाएं:\n" +
                    "\n" +
                    "न्यूनतम निकास ₹460, अधिकतम सीमा नहीं.\n" +
                    "\n" +
                    "5️⃣ Withdrawal Time:\n" +
                    "\n" +
                    "10 मिनट - 30 मिनट में प्रोसेस होगा.\n" +
                    "\n" +
                    "Note: Application अपने दोस्तों को शेयर करने पर आप 5% कमीशन कमा सकते है ! ये कमीशन आपको लाइफ टाइम तक मिलेगा | धन्यवाद (24 x 7 ) Service\n" +
                    "डाउनलोड लिंक – https://luckyhub.example/");
        }
        // The title is the raw extra itself, so whatever label the caller passes, such as
        // "Notice", appears as the heading unchanged.
        title.setText(type);
    }

    /**
     * Back does not return to the previous screen on the stack. It always starts HomePage, so a
     * back press from here lands on the home screen whichever screen launched this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomePage.class));
        // Passing 0,0 turns off the enter and exit animations for the switch to HomePage.
        overridePendingTransition(0,0);
        // Finishing removes this screen from the stack, so back from HomePage will not come back
        // here.
        finish();
    }
}
