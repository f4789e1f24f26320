/*
 * Checks that ReportList shows the locations of the report stored on SharedApplication, and that
 * tapping a row hands that location to ReportActivity and closes the list. A two-location report
 * is parsed with Gson and stored before the activity is set up. The main looper then runs so rows
 * get bound, each row's text views are read, and the second row is tapped.
 */
package talrolor.findmymove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talrolor.findmymove.Model.Location;
import talrolor.findmymove.Model.ResponseReport;

@RunWith(RobolectricTestRunner.class)
public class ReportListTest {

    @Test
    public void listsTheHistoryAndHandsTheTappedRowToTheReport() {
        ResponseReport report = new Gson().fromJson("{\"code\":\"OK\",\"history\":{\"locations\":["
                + "{\"vehicle_registration\":\"AB 1\",\"address\":\"Road 1\",\"speed\":\"45\",\"datetime\":\"2024-03-05 14:30\"},"
                + "{\"vehicle_registration\":\"AB 1\",\"address\":\"Road 2\",\"speed\":\"50\",\"datetime\":\"2024-03-05T14:45\"}]}}",
                ResponseReport.class);
        ((SharedApplication) RuntimeEnvironment.getApplication()).setResponseReport(report);

        ReportList list = Robolectric.setupActivity(ReportList.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Idling the main looper runs posted work, so the RecyclerView has bound view holders
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        Location first = report.getHistory().getLocations().get(0);
        assertEquals("AB 1", ((TextView) row.itemView.findViewById(R.id.txtLicencePlate)).getText().toString());
        assertEquals("Road 1", ((TextView) row.itemView.findViewById(R.id.txtLocation)).getText().toString());
        // The raw speed "45" gains a " km/h" suffix on screen.
        assertEquals("45 km/h", ((TextView) row.itemView.findViewById(R.id.txtSpeed)).getText().toString());
        // Compared against the parsed value itself, so the space-separated time must also appear
        // unchanged.
        assertEquals(first.getDatetime(), ((TextView) row.itemView.findViewById(R.id.txtTime)).getText().toString());

        // A time in another form is shown as it came.
        assertEquals("2024-03-05T14:45", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtTime)).getText().toString());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // assertSame demands the very Location object from the report, not an equal copy, in the
        // static field.
        assertSame(report.getHistory().getLocations().get(1), ReportActivity.chosenLocation);
        assertTrue(list.isFinishing());
    }
}
