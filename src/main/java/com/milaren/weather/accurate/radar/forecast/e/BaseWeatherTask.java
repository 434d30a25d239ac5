/*
 * A subclass names the endpoint in getApiName and reads the body in parseResponse. doInBackground
 * builds the URL, runs the request on a background thread and returns a ResponseResult that
 * carries the request status and, when a body was read, the parser's result code.
 * PageWeatherTask's onPostExecute passes that result to handleTaskOutput, which closes the
 * optional progress dialog and turns any failure into a toast.
 */
package com.milaren.weather.accurate.radar.forecast.e;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.milaren.weather.accurate.radar.forecast.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Fetches one endpoint of the weather API for coordinates ("coords", lat, lon) or a city id
 * ("id", cityId) and hands the body to parseResponse. The base address is the system property
 * weather.api.url.
 */
public abstract class BaseWeatherTask extends AsyncTask<String, String, ResponseResult> {
    /**
     * Protected so a subclass can show toasts or start a follow-up task with the same context.
     */
    protected final Context context;
    private final String apiKey;
    private final boolean currentLocation;
    private final ProgressDialog progressDialog;

    public BaseWeatherTask(Context context, String apiKey, boolean currentLocation, ProgressDialog progressDialog) {
        this.context = context;
        this.apiKey = apiKey;
        this.currentLocation = currentLocation;
        this.progressDialog = progressDialog;
    }

    @Override
    protected ResponseResult doInBackground(String... params) {
        ResponseResult output = new ResponseResult();
        try {
            // params[0] chooses the form: "coords" needs the latitude in params[1] and the
            // longitude in params[2], and anything else takes params[1] as the id, so ("id",
            // "123") gives "id=123".
            String query = "coords".equals(params[0])
                    ? "lat=" + URLEncoder.encode(params[1], "UTF-8") + "&lon=" + URLEncoder.encode(params[2], "UTF-8")
                    : "id=" + URLEncoder.encode(params[1], "UTF-8");
            // The request language follows the device locale, such as "de" for German.
            URL url = new URL(System.getProperty("weather.api.url", "https://api.openweathermap.org/") + "data/2.5/"
                    + getApiName() + "?" + query + "&lang=" + Locale.getDefault().getLanguage() + "&appid=" + apiKey);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int code = connection.getResponseCode();
            // A 404 body is read from the error stream and still parsed, so the subclass can tell
            // a missing city from other answers; both 200 and 404 count as SUCCESS.
            if (code == 200 || code == 404) {
                output.resultCode = parseResponse(read(code == 200 ? connection.getInputStream() : connection.getErrorStream()), currentLocation);
                // Set after parseResponse returns: the status says the request was answered, while
                // resultCode says whether the body was usable.
                output.status = RequestStatus.SUCCESS;
            } else if (code == 429) {
                output.status = RequestStatus.TOO_MANY_REQUESTS;
            } else {
                output.status = RequestStatus.BAD_RESPONSE;
            }
            connection.disconnect();
        } catch (IOException e) {
            // Network failures and failures while reading the body end here, and resultCode keeps
            // whatever value ResponseResult starts with.
            output.status = RequestStatus.IO_EXCEPTION;
        }
        return output;
    }

    private static String read(InputStream in) throws IOException {
        StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            // Every line gets a trailing newline, so a non-empty body always ends with '\n'; JSON
            // parsing ignores it.
            for (String line; (line = reader.readLine()) != null; ) body.append(line).append('\n');
        }
        return body.toString();
    }

    /** Closes the progress dialog and, unless the request succeeded with OK, says what went wrong. */
    protected void handleTaskOutput(ResponseResult output) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        int message;
        if (output.status == RequestStatus.SUCCESS) {
            // Only SUCCESS with OK stays silent; a successful request with any other code reports
            // either a missing city or a parse error.
            if (output.resultCode == ResultCode.OK) return;
            message = output.resultCode == ResultCode.CITY_NOT_FOUND ? R.string.msg_city_not_found : R.string.msg_err_parsing_json;
        } else if (output.status == RequestStatus.TOO_MANY_REQUESTS) {
            message = R.string.msg_too_many_requests;
        } else if (output.status == RequestStatus.BAD_RESPONSE) {
            message = R.string.msg_connection_problem;
        } else {
            // IO_EXCEPTION and any status not matched above end here.
            message = R.string.msg_connection_not_available;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** The endpoint under data/2.5/, e.g. "weather". */
    protected abstract String getApiName();

    /**
     * Called on the background thread with the body and the currentLocation flag given to the
     * constructor; the returned code becomes resultCode.
     */
    protected abstract ResultCode parseResponse(String response, boolean currentLocation);
}
