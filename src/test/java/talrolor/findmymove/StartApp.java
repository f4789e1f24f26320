package talrolor.findmymove;

import static talrolor.findmymove.ServerTest.row;
import static talrolor.findmymove.ServerTest.rowCount;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * Not a test: runs the app in its host, Robolectric, against the API stand-in that
 * -Dmm.api.host points at (README). It starts the launcher, logs in as the seeded user and
 * prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = ServerTest.login(ApiServer.USER, ApiServer.PASSWORD);
        ServerTest.waitFor(() -> rowCount(main) > 0 || ShadowToast.getTextOfLatestToast() != null);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println(ShadowToast.getTextOfLatestToast());
        }
        for (int i = 0; i < rowCount(main); i++) {
            View row = row(main, i).itemView;
            System.out.println(text(row, R.id.txtLicencePlate) + " | " + text(row, R.id.txtLocation) + " | "
                    + text(row, R.id.txtSpeed) + " | " + text(row, R.id.txtTime));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
