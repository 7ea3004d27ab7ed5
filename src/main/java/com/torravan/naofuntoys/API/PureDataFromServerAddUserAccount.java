/*
 * Sends one GET to the AddUserAccount endpoint on a background thread, with the four constructor
 * strings as its query, and then logs the response body on the main thread under the tag
 * AddUserAccount.
 */
package com.torravan.naofuntoys.API;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torravan.naofuntoys.ListViewAdapters.HttpHandler;

/**
 * Registers this install with the web service: app id, screen size and "a" (install) or
 * "u" (update). The answer is only logged.
 */
public class PureDataFromServerAddUserAccount extends AsyncTask<Void, Void, Void> {
    /**
     * Set in doInBackground and read in onPostExecute. HttpHandler gives "" and not null when the
     * call fails, so the log call always has a string.
     */
    private String myResult;
    private String appID;
    private String width;
    private String height;
    private String installOrUpdate;

    public PureDataFromServerAddUserAccount(Context context, String appID, String width, String height, String installOrUpdate) {
        this.appID = appID;
        this.width = width;
        this.height = height;
        this.installOrUpdate = installOrUpdate;
    }

    @Override
    protected Void doInBackground(Void... strings) {
        HttpHandler sh = new HttpHandler();
        // With appID "1", width "1080", height "1920" and type "a", the query reads
        // app=1&w=1080&h=1920&type=a.
        String url = "http://api.example/webservices/kids.asmx/AddUserAccount?app=" + appID + "&w=" + width + "&h=" + height + "&type=" + installOrUpdate;
        myResult = sh.makeServiceCall(url);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs after doInBackground, so a failed call logs an empty message.
        Log.e("AddUserAccount", myResult);
    }
}
