/*
 * Holds state passed between screens for the whole process: the last report response, the station
 * picked in StationActivity, and ReportList's saved scroll position. Values live only in memory
 * while the app process runs and start as null, null and zero.
 */
package talrolor.findmymove;

import android.app.Application;

import talrolor.findmymove.Model.Info;
import talrolor.findmymove.Model.ResponseReport;

public class SharedApplication extends Application {

    private ResponseReport responseReport;
    private Info selectedInfo;
    private int currentVisibleHistory = 0;

    public ResponseReport getResponseReport() {
        return responseReport;
    }

    public void setResponseReport(ResponseReport responseReport) {
        this.responseReport = responseReport;
    }

    public Info getSelectedInfo() {
        return selectedInfo;
    }

    public void setSelectedInfo(Info selectedInfo) {
        this.selectedInfo = selectedInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public int getCurrentVisibleHistory() {
        return currentVisibleHistory;
    }

    public void setCurrentVisibleHistory(int currentVisibleHistory) {
        this.currentVisibleHistory = currentVisibleHistory;
    }
}
