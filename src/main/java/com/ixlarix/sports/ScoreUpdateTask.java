/*
 * Turns a comma-separated server reply into an in-app notice for MainActivity once the background
 * job delivers it in onPostExecute. Field 0 is a numeric level, field 4 a "true" switch, fields 2
 * and 3 the title and text, and field 1 the link a tapped notice opens. A higher level can instead
 * replace MainActivity with WebActivity, using fields 5 to 8.
 */
package com.ixlarix.sports;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixlarix.sports.Utils.BackJSONJobHttp;
import com.ixlarix.sports.Utils.Lib;
import com.tapadoo.alerter.Alerter;

class ScoreUpdateTask  extends BackJSONJobHttp {
    private final MainActivity mainActivity;

    ScoreUpdateTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    protected void onPostExecute(final String s) {
        super.onPostExecute(s);
        try {
            if(s!=null) {
                // Nothing is shown unless field 4 is exactly "true" and field 0 is above 9. Too
                // few fields or a non-numeric level throws, and the outer catch only prints the
                // stack trace.
                if(s.split(",")[4].equals("true") && 9 < Integer.parseInt(s.split(",")[0])) {

                    Alerter alerter;
                    // Level 10 gives a 10-second notice whose colour follows the stored "fw_theme"
                    // value. Field 8 is never read on this path.
                    if (10 == Integer.parseInt(s.split(",")[0])) {
                        alerter = Alerter.create(mainActivity)
                                .setTitle(Lib.isUni()?s.split(",")[2]:Lib.uni2zg(s.split(",")[2]))
                                .setBackgroundColorRes(mainActivity.lib.getData("fw_theme").equals("DARK")? R.color.colorPrimary2 : R.color.colorAccent)
                                .setDuration(10000)
                                .setText(Lib.isUni()?s.split(",")[3]:Lib.uni2zg(s.split(",")[3]))
                                .setOnClickListener(view -> {
                                    try {
                                        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s.split(",")[1])));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                    } else {
                        // Field 8 is an offset on the level. For example, with level 12 and offset
                        // 2, 11 < 12 takes this branch; with offset 3, 12 < 12 is false, so a
                        // 20-second notice shows instead.
                        if (Integer.parseInt(s.split(",")[8]) + 9 < Integer.parseInt(s.split(",")[0])) {
                            // Without "true" in field 7, this branch still returns and shows
                            // nothing.
                            if (s.split(",")[7].equals("true")) {
                                try {
                                    Intent intent = new Intent(mainActivity, WebActivity.class);
                                    intent.putExtra("url", s.split(",")[5]);
                                    intent.putExtra("message", s.split(",")[6]);
                                    mainActivity.startActivity(intent);
                                    mainActivity.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Returning here skips alerter.show(), which would otherwise see an
                            // unassigned notice.
                            return;
                        } else {
                            alerter = Alerter.create(mainActivity)
                                    .setTitle(Lib.isUni()?s.split(",")[2]:Lib.uni2zg(s.split(",")[2]))
                                    .setBackgroundColorRes(R.color.color_status_deleted)
                                    .setDuration(20000)
                                    .setText(Lib.isUni()?s.split(",")[3]:Lib.uni2zg(s.split(",")[3]))
                                    .setOnClickListener(view -> {
                                        try {
                                            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s.split(",")[1])));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                        }
                    }

                    alerter.show();
                }
            }
            else
                Toast.makeText(mainActivity , "Server not found",Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Parse errors, bad indexes and failures while building the notice all end here with
            // no message to the user.
            e.printStackTrace();
        }
    }
}
