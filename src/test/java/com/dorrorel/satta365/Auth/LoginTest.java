package com.dorrorel.satta365.Auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.dorrorel.satta365.Device;
import com.dorrorel.satta365.Home.HomePage;
import com.dorrorel.satta365.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Device.freshServer();
    }

    @Test
    public void launcherShowsTheFormOnAFreshDeviceAndSkipsToThePinWithAStoredPhone() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertFalse(login.isFinishing());
        assertTrue(Device.texts(login).contains("Mobile Number"));

        // commit, not apply, so the phone is written before the second Login reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MobileNumber", Context.MODE_PRIVATE)
                .edit().putString("Phone", "9876543210").commit();
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        // With a stored phone Login finishes at once; follow then checks that the activity it
        // started is SecurityPIn.
        assertTrue(again.isFinishing());
        Device.follow(again, SecurityPIn.class);
    }

    @Test
    public void rightPasswordStoresThePhoneAndWrongOneIsRefused() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.Phone)).setText("9876543210");
        ((EditText) login.findViewById(R.id.Password)).setText("wrong");
        login.findViewById(R.id.login).performClick();
        Device.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid Mobile Number or Password!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.Password)).setText("secret1");
        login.findViewById(R.id.login).performClick();
        Device.settle(login::isFinishing);
        // The default "0" would come back here if the phone had not been stored.
        assertEquals("9876543210", login.getSharedPreferences("MobileNumber", Context.MODE_PRIVATE).getString("Phone", "0"));
        Device.follow(login, SecurityPIn.class);
    }

    @Test
    public void pinOpensHomePageOnlyWhenItMatches() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MobileNumber", Context.MODE_PRIVATE)
                .edit().putString("Phone", "9876543210").commit();
        SecurityPIn pin = Robolectric.buildActivity(SecurityPIn.class).setup().get();
        ((EditText) pin.findViewById(R.id.PIN)).setText("9999");
        pin.findViewById(R.id.verify).performClick();
        // A wrong PIN leaves the screen open with a toast; only 1234 leads on to HomePage.
        Device.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong PIN!", ShadowToast.getTextOfLatestToast());
        assertFalse(pin.isFinishing());

        ((EditText) pin.findViewById(R.id.PIN)).setText("1234");
        pin.findViewById(R.id.verify).performClick();
        Device.settle(pin::isFinishing);
        Device.follow(pin, HomePage.class);
    }
}
