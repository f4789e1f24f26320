/*
 * Checks that ApiManager.callLogin reaches the matching callback for a good login, an HTTP error
 * and an unreachable host. Each test logs in through the login helper, whose Answer records which
 * callback ran, and compares that name. The two error cases first point the mm.api.host system
 * property at a bad address.
 */
package talrolor.findmymove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import java.net.ServerSocket;

import apiserver.ApiServer;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import talrolor.findmymove.Api.ApiManager;
import talrolor.findmymove.Api.OnLoginCallbackListener;
import talrolor.findmymove.Model.LoginResponse;

public class ApiManagerTest extends ServerTest {

    /** Records which of the listener's four answers came. */
    static class Answer implements OnLoginCallbackListener {
        /**
         * Stays null until a callback runs, so the helper can wait on it as the sign that the call
         * is done.
         */
        String which;
        LoginResponse response;

        public void onResponse(LoginResponse response, Retrofit retrofit) {
            which = "response";
            this.response = response;
        }

        public void onFailure(Throwable t) {
            which = "failure";
        }

        public void onBodyError(ResponseBody responseBody) {
            which = "bodyError";
        }

        public void onBodyErrorIsNull() {
            which = "bodyErrorIsNull";
        }
    }

    /**
     * Logs in with the server's user and the given password and returns the name of the callback
     * that answered. A reply that does arrive must also carry code OK and a session key.
     */
    private String login(String password) {
        Answer answer = new Answer();
        new ApiManager().callLogin(answer, ApiServer.USER, password, "");
        waitFor(() -> answer.which != null);
        if (answer.response != null) {
            assertEquals("OK", answer.response.getCode());
            assertNotNull(answer.response.getSkey());
        }
        return answer.which;
    }

    @Test
    public void aGoodLoginReachesOnResponse() {
        assertEquals("response", login(ApiServer.PASSWORD));
    }

    @Test
    public void anHttpErrorReachesOnBodyError() {
        // Appending missing/ keeps the host reachable but asks for a path it does not serve, so
        // the call gets an error status, which must land in onBodyError.
        System.setProperty("mm.api.host", host + "missing/");
        assertEquals("bodyError", login(ApiServer.PASSWORD));
    }

    @Test
    public void anUnreachableHostReachesOnFailure() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there. The connection then fails, and the call must land in onFailure.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("mm.api.host", "http://127.0.0.1:" + port + "/mm.api/");
        assertEquals("failure", login(ApiServer.PASSWORD));
    }
}
