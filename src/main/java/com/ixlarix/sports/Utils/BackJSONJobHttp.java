/*
 * An AsyncTask that fetches text over HTTP on a background thread. The URL comes from Lib.api
 * applied to the first parameter, and any further parameters are ignored. It returns the whole
 * response body as one string, or null on an IOException.
 */
package com.ixlarix.sports.Utils;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class BackJSONJobHttp extends AsyncTask<String, Void, String> {


    public BackJSONJobHttp() {
    }

    protected String doInBackground(String... params) {
        StringBuilder sb;
        HttpURLConnection connection = null;
        InputStream is = null;

        try {
            connection = (HttpURLConnection) new URL(Lib.api(params[0])).openConnection();
            connection.connect();
            is = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            sb = new StringBuilder();

            String line;
            // readLine strips line breaks, so the lines are joined with no separators. JSON still
            // parses fine this way.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }  finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
