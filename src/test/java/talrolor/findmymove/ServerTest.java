/*
 * Gives Robolectric tests a live ApiServer and helpers that drive the app against it. Each test
 * starts the server on a free port and stops it afterwards. The static helpers all work through
 * the main looper, where the app's callbacks land: waitFor polls, the row helpers read
 * recycler_view, and reportIntent chains them from login to the started intent.
 */
package talrolor.findmymove;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Starts the API stand-in for each test and points the app at it; joins the app as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    ApiServer server;
    String host;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        // Port 0 lets start pick any free port, and the port it returns is built into the base URL
        // ending in /mm.api/.
        host = "http://127.0.0.1:" + server.start(0) + "/mm.api/";
        System.setProperty("mm.api.host", host);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where the app's API callbacks land, until done. */
    static void waitFor(BooleanSupplier done) {
        // Polling fails the test with "timed out" after 10 seconds; each round idles the looper,
        // then sleeps 10 ms so server replies can arrive.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    static int rowCount(Activity activity) {
        RecyclerView.Adapter adapter = rows(activity).getAdapter();
        // Having no adapter yet counts as 0 rows, so waitFor can poll before the list is filled.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static RecyclerView.ViewHolder row(Activity activity, int position) {
        // Scrolling and idling first gets the row laid out, since findViewHolderForAdapterPosition
        // gives null for a row not laid out.
        rows(activity).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows(activity).findViewHolderForAdapterPosition(position);
    }

    static AlertDialog latestAlert() {
        // Gives null when no dialog has shown or the latest is not an AlertDialog.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    static void pickItem(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // Routes the click through the ListView, so the dialog's item listener runs; position
        // doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The launcher with the user and password typed in and login pressed. */
    static MainActivity login(String user, String password) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.txtUsername)).setText(user);
        ((EditText) main.findViewById(R.id.txtPassword)).setText(password);
        main.findViewById(R.id.btnLogin).performClick();
        return main;
    }

    /** Logs in, taps the vehicle at that row and picks 3 hours: the intent that starts the report. */
    static Intent reportIntent(int vehicle) {
        MainActivity main = login(ApiServer.USER, ApiServer.PASSWORD);
        // ApiServer seeds three vehicles, so three rows mean the login reply has filled the list.
        waitFor(() -> rowCount(main) == 3);
        row(main, vehicle).itemView.performClick();
        waitFor(() -> latestAlert() != null);
        pickItem(latestAlert(), 1);
        // Null if picking the item started no activity.
        return shadowOf(main).getNextStartedActivity();
    }
}
