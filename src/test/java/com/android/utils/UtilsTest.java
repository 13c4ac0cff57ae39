/*
 * Robolectric tests that run the app's utility classes in a simulated Android runtime and check
 * their results: city and face-effect preferences, the user-info file, the time labels of
 * TimeUtil, the view helpers of Utils and the intents built by ActivityUtils. The tests share no
 * state with each other except the process-wide default TimeZone, which timesAreFormattedByAge
 * changes and then restores in its finally block.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.DongSportApp;
import com.android.domain.User;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void cityDefaultsAreWrittenBackAndFaceEffectKeptInRange() {
        // The same preferences are read two ways, through the getters and through the app's raw sp
        // field, so the test checks both the value returned and what is stored under "CityID" and
        // "CityName".
        DongSportApp app = (DongSportApp) RuntimeEnvironment.getApplication();
        SharePreferenceUtil sp = app.getSpUtil();
        // The raw read just after this only passes if the first getCityID call also writes its
        // default into the preferences.
        assertEquals("10011", sp.getCityID());
        assertEquals("10011", app.sp.getString("CityID", ""));
        assertEquals("北京", sp.getCityName());
        assertEquals("北京", app.sp.getString("CityName", ""));
        sp.setCityName("上海");
        assertEquals("上海", sp.getCityName());

        // The face effect defaults to 1 and accepts 0 and 11 at the ends of its range. The values
        // 12 and -1 both read back as 1, not as the last valid 11, so an out-of-range value is
        // replaced rather than ignored.
        assertEquals(1, sp.getFaceEffect());
        sp.setFaceEffect(0);
        assertEquals(0, sp.getFaceEffect());
        sp.setFaceEffect(11);
        assertEquals(11, sp.getFaceEffect());
        sp.setFaceEffect(12);
        assertEquals(1, sp.getFaceEffect());
        sp.setFaceEffect(-1);
        assertEquals(1, sp.getFaceEffect());
    }

    @Test
    public void userInfoIsSavedReadAndDeleted() throws Exception {
        // saveUserInfo reports success as true, and readUserInfo returns a map keyed "uid", "type"
        // and "comeid".
        assertTrue(SavaDataUtils.saveUserInfo("u1", "2", "7"));
        Map<String, String> info = SavaDataUtils.readUserInfo();
        assertEquals("u1", info.get("uid"));
        assertEquals("2", info.get("type"));
        assertEquals("7", info.get("comeid"));
        // kept in the app's own files, not on shared storage
        assertFalse(new File(Environment.getExternalStorageDirectory(), "info.dat").exists());
        // An empty comeid is stored and read back as "", not dropped or turned into "-".
        assertTrue(SavaDataUtils.saveUserInfo("u3", "2", ""));
        info = SavaDataUtils.readUserInfo();
        assertEquals("2", info.get("type"));
        assertEquals("", info.get("comeid"));

        // Writing only a uid into the app's own info.dat mimics a record with missing fields. The
        // two missing fields then read back as "-".
        File own = new File(RuntimeEnvironment.getApplication().getFilesDir(), "info.dat");
        try (FileOutputStream out = new FileOutputStream(own)) {
            out.write("u2".getBytes());
        }
        info = SavaDataUtils.readUserInfo();
        assertEquals("u2", info.get("uid"));
        assertEquals("-", info.get("type"));
        assertEquals("-", info.get("comeid"));

        // After the delete, the read finds no file and returns empty strings rather than "-".
        SavaDataUtils.deleteUserInfo();
        assertFalse(own.exists());
        info = SavaDataUtils.readUserInfo();
        assertEquals("", info.get("uid"));
        assertEquals("", info.get("comeid"));
    }

    @Test
    public void timesAreFormattedByAge() throws Exception {
        // The default zone is process-wide, so it is saved here and put back at the end; otherwise
        // later code would run in GMT.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            long fixed = 1700000000000L;
            // In GMT this instant gives the date-only form and the month-day-with-time form
            // asserted here.
            assertEquals("23-11-14", TimeUtil.getDayTime(fixed));
            assertEquals("11月14日 22:13", TimeUtil.getMinTime(fixed));
            // Days are counted from the first date to the second. 2020 is a leap year, so Feb 27
            // to Mar 2 steps over Feb 28, Feb 29, Mar 1 and Mar 2, giving 4; the reversed order
            // gives -4.
            assertEquals(4, TimeUtil.getCompareDate("2020-02-27", "2020-03-02"));
            assertEquals(-4, TimeUtil.getCompareDate("2020-03-02", "2020-02-27"));

            // a zone where it is now about noon, so "today" spans hours either side
            long now = System.currentTimeMillis();
            // This is the current UTC hour. With an offset of 12 - hour, local time is about noon,
            // so "today" reaches roughly 12 hours back and forward. For example, at 03:xx UTC hour
            // is 3 and the zone becomes GMT+9. Offsets stay within GMT-11 to GMT+12.
            int hour = (int) (now / 3600000L % 24);
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)));
            long h = 3600000L, d = 24 * h;
            // Four days back gets no label, just the date followed by the time.
            long t = now - 4 * d;
            assertEquals(TimeUtil.getDayTime(t) + " " + TimeUtil.getMinTime(t), TimeUtil.converTime(t));
            assertEquals("前天 " + TimeUtil.getMinTime(now - 60 * h), TimeUtil.converTime(now - 60 * h));
            assertEquals("昨天 " + TimeUtil.getMinTime(now - 30 * h), TimeUtil.converTime(now - 30 * h));
            // The extra minute keeps the age past exactly 5 hours. 150000 ms is 2.5 minutes and
            // reads as 2, so minute counts are truncated. Ten seconds gets the plain today label
            // instead of a count.
            assertEquals("5小时前 " + TimeUtil.getMinTime(now - 5 * h - 60000), TimeUtil.converTime(now - 5 * h - 60000));
            assertEquals("2分钟前 " + TimeUtil.getMinTime(now - 150000), TimeUtil.converTime(now - 150000));
            assertEquals("今天 " + TimeUtil.getMinTime(now - 10000), TimeUtil.converTime(now - 10000));
            // getPrefix gives day labels only: 5 hours ago is labelled today, not with an hour
            // count.
            assertEquals("昨天 " + TimeUtil.getMinTime(now - 30 * h), TimeUtil.getPrefix(now - 30 * h));
            assertEquals("今天 " + TimeUtil.getMinTime(now - 5 * h), TimeUtil.getPrefix(now - 5 * h));

            // This format uses the default zone set above, so yueTime compares dates in the same
            // zone. Today, +1 day and +2 days get labels; a past date such as 2020-03-07 falls
            // back to the month-day form.
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            assertEquals("今天", TimeUtil.yueTime(day.format(new Date(now))));
            assertEquals("明天", TimeUtil.yueTime(day.format(new Date(now + d))));
            assertEquals("后天", TimeUtil.yueTime(day.format(new Date(now + 2 * d))));
            assertEquals("03-07", TimeUtil.yueTime("2020-03-07"));
            assertEquals("3月7日", TimeUtil.yueTime2("2020-03-07"));

            SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // An old date shows as a full date, under a minute as the just-now label, and 330 s
            // (5.5 min) as 5 minutes, again truncated. A 3 h 1 min age shows as 3 hours, and
            // unparsable input gives "".
            assertEquals("2000年01月02日", TimeUtil.formatDisplayTime("2000-01-02 03:04:05", "yyyy-MM-dd HH:mm:ss"));
            assertEquals("刚刚", TimeUtil.formatDisplayTime(full.format(new Date(now - 10000)), "yyyy-MM-dd HH:mm:ss"));
            assertEquals("5分钟前", TimeUtil.formatDisplayTime(full.format(new Date(now - 330000)), "yyyy-MM-dd HH:mm:ss"));
            assertEquals("3小时前", TimeUtil.formatDisplayTime(full.format(new Date(now - 3 * h - 60000)), "yyyy-MM-dd HH:mm:ss"));
            assertEquals("", TimeUtil.formatDisplayTime("bad", "yyyy-MM-dd HH:mm:ss"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void marginsPricePointRangeMapAndBitmap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        // The cast at 144 holds because LinearLayout.LayoutParams is a MarginLayoutParams.
        view.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
        Utils.setMargin(view, 1, 2, 3, 4);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertEquals(1, lp.leftMargin);
        assertEquals(2, lp.topMargin);
        assertEquals(3, lp.rightMargin);
        assertEquals(4, lp.bottomMargin);

        EditText price = new EditText(activity);
        // With 2 decimals allowed, "12.345" is cut to "12.34" with the cursor at its end (length
        // 5). A lone "." becomes "0.", a leading zero as in "05" collapses to "0", and "0.5" is
        // kept.
        Utils.setPricePoint(price, 2);
        price.setText("12.345");
        assertEquals("12.34", price.getText().toString());
        assertEquals(5, price.getSelectionEnd());
        price.setText(".");
        assertEquals("0.", price.getText().toString());
        price.setText("05");
        assertEquals("0", price.getText().toString());
        price.setText("0.5");
        assertEquals("0.5", price.getText().toString());

        // The mapping is linear: 10 + (3 - 1) * (20 - 10) / (5 - 1) = 15.
        assertEquals(15.0, Utils.mapValueFromRangeToRange(3, 1, 5, 10, 20), 1e-9);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(4, 3);
        drawable.setColor(Color.RED);
        // The bitmap takes the drawable's intrinsic 4x3 size. An opaque colour gives RGB_565,
        // while the half-transparent 0x80 alpha at 171 gives ARGB_8888, so the config follows the
        // drawable's opacity.
        Bitmap bitmap = Utils.drawableToBitmap(drawable);
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
        assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
        drawable.setColor(0x80FF0000);
        assertEquals(Bitmap.Config.ARGB_8888, Utils.drawableToBitmap(drawable).getConfig());
    }

    @Test
    public void activityHelpersPutTheirExtras() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records started intents instead of launching them. getNextStartedActivity
        // takes them in order, so each read returns the intent of the helper called just before.
        ShadowActivity s = shadowOf(a);
        User user = new User();

        ActivityUtils.startActivityForIntData(a, Activity.class, 7);
        Intent i = s.getNextStartedActivity();
        assertEquals(Activity.class.getName(), i.getComponent().getClassName());
        assertEquals(7, i.getIntExtra("data", 0));

        ActivityUtils.startActivityForSerializable(a, Activity.class, "s");
        assertEquals("s", s.getNextStartedActivity().getSerializableExtra("Serializable"));

        ActivityUtils.startActivityForStringData(a, "k", Activity.class, "v");
        assertEquals("v", s.getNextStartedActivity().getStringExtra("k"));

        Bundle b = new Bundle();
        b.putString("x", "y");
        ActivityUtils.startActivityForExtras(a, Activity.class, b);
        assertEquals("y", s.getNextStartedActivity().getStringExtra("x"));

        ActivityUtils.startActivityForUserAndIdAndNum(a, Activity.class, user, "g1", "3");
        i = s.getNextStartedActivity();
        assertTrue(i.getSerializableExtra("user") instanceof User);
        assertEquals("g1", i.getStringExtra("groupid"));
        assertEquals("3", i.getStringExtra("groupnum"));

        ActivityUtils.startActivityForResultAndData(a, Activity.class, "d", 5);
        // Intents started for a result go into a separate queue, read here along with their
        // request code.
        ShadowActivity.IntentForResult r = s.getNextStartedActivityForResult();
        assertEquals(5, r.requestCode);
        assertEquals("d", r.intent.getStringExtra("data"));

        ActivityUtils.startSetNetActivity(a);
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, s.getNextStartedActivity().getAction());
        ActivityUtils.startSetActivity(a);
        assertEquals(Settings.ACTION_SETTINGS, s.getNextStartedActivity().getAction());
        // None of the helpers called so far finishes the calling activity.
        assertFalse(a.isFinishing());

        ActivityUtils.startActivityAndFinishForDataAndIdAndTimeAndVid(a, Activity.class, "d", "i", "t", "v");
        i = s.getNextStartedActivity();
        assertEquals("d", i.getStringExtra("data"));
        assertEquals("i", i.getStringExtra("ID"));
        assertEquals("t", i.getStringExtra("time"));
        assertEquals("v", i.getStringExtra("vid"));
        // The "AndFinish" helpers finish the caller after starting the intent. The helper at 222
        // still records its intent even though the activity is already finishing.
        assertTrue(a.isFinishing());

        ActivityUtils.startActivityAndFinishForDataAndGuid(a, Activity.class, "d", "g");
        assertEquals("g", s.getNextStartedActivity().getStringExtra("guid"));
    }
}
