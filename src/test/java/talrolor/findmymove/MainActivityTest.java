/*
 * Drives MainActivity under Robolectric against the test API server. Each test logs in through the
 * inherited login helper, then clicks views and waits for the rows, toasts or dialogs that the
 * asynchronous replies produce. The checks read back the stored login, view visibility, row texts
 * and the intent that a tap starts.
 */
package talrolor.findmymove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import talrolor.findmymove.Adapter.AlertAdapter;
import talrolor.findmymove.Adapter.CarAdapter;
import talrolor.findmymove.Adapter.NotificationSettingAdapter;
import talrolor.findmymove.Model.Item;
import talrolor.findmymove.Model.LoginResponse;

public class MainActivityTest extends ServerTest {

    /**
     * Reads the text of the TextView with that id inside a row or a screen.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aRightLoginIsStoredAndListsTheVehicles() {
        MainActivity main = login(ApiServer.USER, ApiServer.PASSWORD);
        // The server's fleet for this user has three vehicles, so three rows mean loadCars has
        // finished.
        waitFor(() -> rowCount(main) == 3);

        assertNotNull(LoginResponse.getPref(main).getSkey());
        assertEquals(View.GONE, main.findViewById(R.id.loginForm).getVisibility());
        assertEquals("กข 1234", text(row(main, 0).itemView, R.id.txtLicencePlate));
        // A stored login opens on the list.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> rowCount(again) == 3);
    }

    @Test
    public void aWrongPasswordShowsTheMessageAndStoresNothing() {
        MainActivity main = login(ApiServer.USER, "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast shows the server's refusal message as sent. No login is stored, so the form
        // stays up.
        assertEquals("ชื่อผู้ใช้หรือรหัสผ่านไม่ถูกต้อง", ShadowToast.getTextOfLatestToast());
        assertNull(LoginResponse.getPref(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginForm).getVisibility());

        // An ampersand is part of the password, so this one is wrong too.
        MainActivity typo = login(ApiServer.USER, ApiServer.PASSWORD + "&");
        // The first toast is still counted, so a count of two means the second reply has come.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertNull(LoginResponse.getPref(typo));
    }

    @Test
    public void anEmptyFieldMakesNoCall() throws Exception {
        MainActivity main = login(ApiServer.USER, "");
        // No reply is expected, so the test pauses briefly and drains the main looper before
        // checking that nothing was shown or stored.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(LoginResponse.getPref(main));
    }

    @Test
    public void tappingAVehicleAndAnHourCountStartsTheReport() {
        MainActivity main = login(ApiServer.USER, ApiServer.PASSWORD);
        waitFor(() -> rowCount(main) == 3);
        // Row 1 is the vehicle with vid 102. Its tap waits for the live-data call before the
        // dialog appears, hence the wait for an alert.
        row(main, 1).itemView.performClick();
        waitFor(() -> latestAlert() != null);

        TextView title = latestAlert().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("กค 5678 ลานจอด 102 จตุจักร ลาดยาว กรุงเทพมหานคร ประเทศไทย ", title.getText().toString());
        // Index 2 of the hour choices is "6", which the intent's hours extra must carry.
        pickItem(latestAlert(), 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", new Gson().fromJson(intent.getStringExtra("item"), Item.class).getVid());
        assertEquals("6", intent.getStringExtra("hours"));
    }

    @Test
    public void theAlertMenuListsTheAlerts() {
        MainActivity main = login(ApiServer.USER, ApiServer.PASSWORD);
        waitFor(() -> rowCount(main) == 3);
        // The alert menu swaps the adapter, so waiting on the adapter's type shows that the reply
        // has been applied.
        main.findViewById(R.id.notifyMenu).performClick();
        waitFor(() -> rows(main).getAdapter() instanceof AlertAdapter);

        View alert = row(main, 0).itemView;
        assertEquals("ความเร็วเกินกำหนด", text(alert, R.id.txtAlertType));
        assertTrue(text(alert, R.id.txtLicencePlate).startsWith("ก"));
    }

    @Test
    public void aToggleChangesTheEventOnTheServerAndLogoutClearsTheLogin() throws Exception {
        MainActivity main = login(ApiServer.USER, ApiServer.PASSWORD);
        waitFor(() -> rowCount(main) == 3);
        main.findViewById(R.id.userMenu).performClick();
        waitFor(() -> rows(main).getAdapter() instanceof NotificationSettingAdapter);
        ToggleButton toggle = row(main, 1).itemView.findViewById(R.id.toggleButton);
        // Row 1's event starts off, and clicking its toggle sends "Y" for it to the server.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        // The row of the event that is on, recycled for one that is off, changes neither.
        rows(main).getAdapter().bindViewHolder(row(main, 0), 2);
        // The set call runs in the background, so a short pause lets it reach the server before
        // the screen loads again.
        Thread.sleep(300);

        // Shown again, the events come from the server.
        main.findViewById(R.id.reportMenu).performClick();
        waitFor(() -> rows(main).getAdapter() instanceof CarAdapter);
        main.findViewById(R.id.userMenu).performClick();
        waitFor(() -> rows(main).getAdapter() instanceof NotificationSettingAdapter);
        // After the reload both events show on: the second because of the toggle, the first
        // because it already was.
        assertTrue(((ToggleButton) row(main, 0).itemView.findViewById(R.id.toggleButton)).isChecked());
        assertTrue(((ToggleButton) row(main, 1).itemView.findViewById(R.id.toggleButton)).isChecked());

        // Logout deletes the login before returning, so the check needs no wait.
        main.findViewById(R.id.btnLogout).performClick();
        assertNull(LoginResponse.getPref(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginForm).getVisibility());
    }
}
