/*
 * Drives the merchant sign-up flow under Robolectric against the test server shared through
 * ServerTestBase. The register screen opens the detail form for a result, and the form reads the
 * last known location at setup. The form then collects venue data and posts it, and the register
 * screen toasts once it gets the form's result back. A second test checks two refusals: a blank
 * field is refused on the device, and a mobile already held by the seeded merchant is refused by
 * the server without storing anything. A third test checks that the hotline asks before it starts
 * a call intent.
 */
package com.android.dspartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.DongSportApp;
import com.android.ServerTestBase;
import com.android.server.PartnerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivtyTest extends ServerTestBase {

    /**
     * Held in a field so fill and text can reach the form of whichever test is running; each test
     * must assign it before calling them.
     */
    private RegisterDetailActivity detail;

    @Test
    public void registrationIsStoredAndConfirmed() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted and a last known network location is planted
        // before any screen is built, because the detail form reads the position during setup and
        // stores it as the strings checked at 57 and 58.
        shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        RegisterActivty register = Robolectric.buildActivity(RegisterActivty.class).setup().get();
        register.findViewById(R.id.tv_registerAct_reg).performClick();
        // Both the request code 1 and this captured intent are reused: the intent builds the
        // detail form and is later handed back through receiveResult.
        IntentForResult form = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(RegisterDetailActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(1, form.requestCode);
        detail = Robolectric.buildActivity(RegisterDetailActivity.class, form.intent).setup().get();
        assertEquals("39.9", DongSportApp.getInstance().getSpUtil().getGpsLat());
        assertEquals("116.4", DongSportApp.getInstance().getSpUtil().getGpsLon());

        detail.findViewById(R.id.tv_position).performClick();
        // Picks the second entry of the city list dialog, so the position label must then read the
        // city at index 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("上海", text(R.id.tv_position));

        fill("星跃羽毛球馆", "朝阳路1号", "13700001111", "刘先生");
        detail.findViewById(R.id.btn_register).performClick();
        // The registration request answers asynchronously; await polls until the form finishes
        // itself, which it does only after the server has stored the data.
        await("register answer", detail::isFinishing);
        // Index 0 holds only if the server's registration list starts each test empty.
        JSONObject stored = PartnerServer.registrations().getJSONObject(0);
        assertEquals("星跃羽毛球馆", stored.getString("custName"));
        assertEquals("朝阳路1号", stored.getString("address"));
        assertEquals("13700001111", stored.getString("mobile"));
        assertEquals("刘先生", stored.getString("linkman"));
        assertEquals(0, shadowOf(detail).getResultCode());

        shadowOf(register).receiveResult(form.intent, 0, shadowOf(detail).getResultIntent());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("信息发送成功"));
    }

    @Test
    public void incompleteFormAndTakenMobileAreRefused() {
        detail = Robolectric.buildActivity(RegisterDetailActivity.class).setup().get();
        // Address is left empty, so the form must refuse without a request; the hint is therefore
        // read right after the click, with no waiting.
        fill("星跃羽毛球馆", "", "13700001111", "刘先生");
        detail.findViewById(R.id.btn_register).performClick();
        assertEquals("信息没有填写完整", text(R.id.tv_register_detail_hint));

        // The mobile comes from the server's seeded merchant rather than a literal, so the clash
        // holds whatever the seed contains.
        String seedMobile = PartnerServer.merchant().getString("mobile");
        fill("星跃羽毛球馆", "朝阳路1号", seedMobile, "刘先生");
        detail.findViewById(R.id.btn_register).performClick();
        await("refusal toast", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the server store must still be empty and the form must remain open.
        assertTrue(PartnerServer.registrations().isEmpty());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void hotlineAsksBeforeDialing() {
        RegisterActivty register = Robolectric.buildActivity(RegisterActivty.class).setup().get();
        register.findViewById(R.id.tv_call_phone).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // No activity may start before the dialog's positive button is pressed.
        assertNull(shadowOf(register).peekNextStartedActivity());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button click posts work to the main looper; idling it runs that work so the call
        // intent is recorded.
        ShadowLooper.idleMainLooper();
        Intent call = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-0123456", call.getDataString());
    }

    /**
     * Sets the four form fields in the order venue, address, mobile, contact; pass an empty string
     * to leave one blank.
     */
    private void fill(String venue, String address, String mobile, String linkman) {
        ((TextView) detail.findViewById(R.id.tv_register_detail_changdi)).setText(venue);
        ((TextView) detail.findViewById(R.id.tv_register_detail_adress)).setText(address);
        ((TextView) detail.findViewById(R.id.tv_register_detail_phone)).setText(mobile);
        ((TextView) detail.findViewById(R.id.tv_register_detail_linkman)).setText(linkman);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
