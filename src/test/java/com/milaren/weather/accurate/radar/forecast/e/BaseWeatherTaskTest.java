/*
 * Runs the request and result handling of BaseWeatherTask synchronously on the test thread through
 * Lookup, a subclass that records the body it is handed. run calls doInBackground and then
 * handleTaskOutput, so status, result code and toast are all settled when it returns. The tests
 * cover a successful answer, a "not found" answer, HTTP 429 and 500 errors, and a connection
 * refused on a closed port. The weather.api.url system property chooses the server, and each test
 * points it back at the shared server when it is done.
 */
package com.milaren.weather.accurate.radar.forecast.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class BaseWeatherTaskTest {
    /**
     * This holds a server that answers with an error code, so stop can shut it down even when a
     * loop iteration fails.
     */
    private HttpServer answering;

    /** A "weather" lookup that remembers the body it was handed. */
    static class Lookup extends BaseWeatherTask {
        String body;

        Lookup() {
            super(RuntimeEnvironment.getApplication(), "key", false, null);
        }

        @Override
        protected String getApiName() {
            // The test server counts requests under this same name.
            return "weather";
        }

        @Override
        protected ResultCode parseResponse(String response, boolean currentLocation) {
            // The body is kept so a test can tell whether parsing ran at all: it stays null when
            // the request failed.
            body = response;
            // The code returns CITY_NOT_FOUND when the body contains the quoted "404" and OK for
            // anything else.
            return response.contains("\"404\"") ? ResultCode.CITY_NOT_FOUND : ResultCode.OK;
        }
    }

    @After
    public void stop() {
        if (answering != null) answering.stop(0);
    }

    private ResponseResult run(Lookup task, String... params) {
        ResponseResult result = task.doInBackground(params);
        task.handleTaskOutput(result);
        return result;
    }

    @Test
    public void okAndNotFoundAnswersAreParsed() throws Exception {
        System.setProperty("weather.api.url", TestSupport.server().url());
        Lookup byCoords = new Lookup();
        ResponseResult ok = run(byCoords, "coords", "36.1", "119.2");
        assertEquals(RequestStatus.SUCCESS, ok.status);
        assertEquals(ResultCode.OK, ok.resultCode);
        assertEquals("Shandong", new org.json.JSONObject(byCoords.body).getString("name"));
        // A successful answer raises no toast.
        assertNull(ShadowToast.getLatestToast());

        // The request succeeds at the HTTP level, yet the body carries "404", so the result code
        // is CITY_NOT_FOUND and the not-found toast is shown.
        ResponseResult notFound = run(new Lookup(), "id", "42");
        assertEquals(RequestStatus.SUCCESS, notFound.status);
        assertEquals(ResultCode.CITY_NOT_FOUND, notFound.resultCode);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_city_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestsAreNamedWithoutParsing() throws Exception {
        int[] codes = {429, 500};
        RequestStatus[] statuses = {RequestStatus.TOO_MANY_REQUESTS, RequestStatus.BAD_RESPONSE};
        int[] messages = {R.string.msg_too_many_requests, R.string.msg_connection_problem};
        // Error 429 maps to TOO_MANY_REQUESTS and 500 to BAD_RESPONSE, each with its own toast,
        // and in both cases the body is never parsed.
        for (int i = 0; i < codes.length; i++) {
            answering = TestSupport.answering(codes[i], "");
            Lookup task = new Lookup();
            assertEquals(statuses[i], run(task, "id", "1796328").status);
            assertNull(task.body);
            assertEquals(RuntimeEnvironment.getApplication().getString(messages[i]), ShadowToast.getTextOfLatestToast());
            answering.stop(0);
        }

        int closedPort;
        // Binding port 0 takes a free port, and closing the socket leaves a port nobody listens
        // on, so the request below is refused and ends in IO_EXCEPTION.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("weather.api.url", "http://127.0.0.1:" + closedPort + "/");
        assertEquals(RequestStatus.IO_EXCEPTION, run(new Lookup(), "id", "1796328").status);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_connection_not_available), ShadowToast.getTextOfLatestToast());
        System.setProperty("weather.api.url", TestSupport.server().url());
    }
}
