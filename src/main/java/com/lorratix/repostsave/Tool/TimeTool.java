/*
 * Turns a past timestamp in milliseconds into a short relative-time label from string resources,
 * measured against the current clock.
 */
package com.lorratix.repostsave.Tool;

import android.content.Context;

import com.lorratix.repostsave.App;
import com.lorratix.repostsave.R;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class TimeTool {


    /**
     * Returns an empty string when time is 0. Otherwise it picks the first bucket the elapsed time
     * fits: under 60 seconds reads as now, then minutes, then hours, then days below 8. Below 29
     * days it shows weeks as days/7 rounded (20 days gives 3), and below 366 days months as
     * days/29 rounded (45 days gives 2). Anything longer gets the long-ago text. A future time
     * gives negative seconds and so reads as now.
     */
    public static String getTimeDifference(long time) {
        // Context tanımlamaları yapılıyor.
        Context context = App.getContext();

        // Verilen zamanı almak için syntax
        DateTime startDateTime = new DateTime().withMillis(time);
        // Şuanki zamanı almak için syntax
        DateTime endDateTime = new DateTime().withMillis(getNowTimeStamp());

        // Yukarıdaki başlangıç ve bitiş zamanları Duration olarak tanımlanıyor.
        Duration duration = new Duration(startDateTime, endDateTime);

        // Duration verilerine göre return edilecek string.
        return time == 0 ? "" :
                duration.getStandardSeconds() < 60
                        ? context.getResources().getString(R.string.time_tool_now)
                        : duration.getStandardMinutes() < 60
                        ? String.format(context.getResources().getString(R.string.time_tool_minute_ago), duration.getStandardMinutes())
                        : duration.getStandardHours() < 24
                        ? String.format(context.getResources().getString(R.string.time_tool_hour_ago), duration.getStandardHours())
                        : duration.getStandardDays() < 8
                        ? String.format(context.getResources().getString(R.string.time_tool_day_ago), duration.getStandardDays())
                        : duration.getStandardDays() < 29
                        ? String.format(context.getResources().getString(R.string.time_tool_week_ago), Math.round(duration.getStandardDays() / 7.0))
                        : duration.getStandardDays() < 366
                        ? String.format(context.getResources().getString(R.string.time_tool_month_ago), Math.round(duration.getStandardDays() / 29.0))
                        : context.getResources().getString(R.string.time_tool_long_time_ago);
    }

    // Şuanki zamanı almak için bir nesne
    public static long getNowTimeStamp() {
        // Current wall-clock time in epoch milliseconds, the same scale the time argument must
        // use.
        return new DateTime().getMillis();
    }
}
