/*
 * Opens the web page screen with different "data" extras. It checks that "tips1" sets the
 * user-agreement title and loads the agreement page, that "tips2" sets the privacy-policy title
 * and page, and that the back icon finishes the screen.
 */
package com.android.dspartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void tips1ShowsTheAgreementOtherwiseThePolicyAndBackCloses() {
        WebviewActivity agreement = open("tips1");
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title_webview)).getText().toString());
        assertEquals("http://admin.webapp.example/app/agreement.html",
                shadowOf(agreement.webview).getLastLoadedUrl());

        WebviewActivity policy = open("tips2");
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.tv_title_webview)).getText().toString());
        assertEquals("http://admin.webapp.example/app/policy.html", shadowOf(policy.webview).getLastLoadedUrl());

        policy.findViewById(R.id.iv_webview_back).performClick();
        assertTrue(policy.isFinishing());
    }

    /**
     * Builds the screen with only the "data" extra set, so the title and page follow from that
     * value alone.
     */
    private static WebviewActivity open(String data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }
}
