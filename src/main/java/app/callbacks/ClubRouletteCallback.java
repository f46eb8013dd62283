/*
 * Handles server responses for the club roulette screen, choosing what to do by mode. Mode 0
 * parses the roulette payload into the title, details, image, score and items of
 * ActivityClubRoulette, then posts ClubRouletteSetupTask to build the wheel on the UI thread. Any
 * other mode forwards the raw response to ResponseTask3 on the UI thread. ClubRouletteSetupTask
 * creates an instance with mode 2 as the wheel's result callback, and that instance takes the
 * forwarding branch.
 */
package app.callbacks;

import android.app.Activity;

import telrano.ir.bidarz.activities.ActivityClubRoulette;

import models.ClubDetailsItem;

import app.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClubRouletteCallback implements ResponseCallback {

    public final int mode;
    public final ActivityClubRoulette activity;

    public ClubRouletteCallback(ActivityClubRoulette activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String message, String data, boolean success) {
        switch (mode) {
            // Mode 0 fills the activity's state from the response. The setup post at the end runs
            // on every path, so the wheel is built even after an error reply or a failed parse.
            case 0: {
                ActivityClubRoulette activity = this.activity;
                if (success) {
                    // A successful call whose result is "error" shows the server message through
                    // DispatchRunnable and parses nothing.
                    if ("error".equals(result)) {
                        activity.runOnUiThread(new DispatchRunnable(4, activity, message));
                    } else {
                        try {
                            // Expects data shaped like
                            // {"results":{"items":[...],"wol":{"title","description"},"image":...,"user":{"score":...}}}.
                            // A missing key throws JSONException, which is caught below.
                            JSONObject root = new JSONObject(data).getJSONObject("results");
                            JSONArray items = root.getJSONArray("items");
                            JSONObject wol = root.getJSONObject("wol");
                            activity.title = wol.getString("title");
                            activity.details = wol.getString("description");
                            activity.pendingText = root.getString("image");
                            JSONObject user = root.getJSONObject("user");
                            activity.score = user.getDouble("score");

                            int count = items.length();
                            for (int i = 0; i < count; i++) {
                                JSONObject item = items.getJSONObject(i);
                                // Only id, title and score are read from each item; the other five
                                // constructor arguments are empty strings. Items are appended, so
                                // entries already in the list stay.
                                activity.items.add(new ClubDetailsItem(
                                        item.getString("id"),
                                        item.getString("title"),
                                        item.getDouble("score"),
                                        "",
                                        "",
                                        "",
                                        "",
                                        ""));
                                if (i == 0) {
                                    item.getDouble("score");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // On a failed call, mode 0 of the setup task shows a generic error toast, and
                    // execution still reaches the mode 1 post below.
                    activity.runOnUiThread(new ClubRouletteSetupTask(activity, 0));
                }
                activity.runOnUiThread(new ClubRouletteSetupTask(activity, 1));
                break;
            }

            default: {
                Activity activity = this.activity;
                // Any other mode, including the 2 used by the wheel, hands the whole response to
                // ResponseTask3 with mode 2 on the UI thread.
                activity.runOnUiThread(new ResponseTask3(activity, success, result, message, data, 2));
                break;
            }
        }
    }
}
