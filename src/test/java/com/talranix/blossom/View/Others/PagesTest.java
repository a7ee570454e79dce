/*
 * Robolectric tests for the pages that show a site page in a WebView, for the Others tab buttons
 * that open screens, and for the WhatsApp chat button. For each page activity, the first test
 * checks that it loads an https URL ending in its own path with JavaScript on. It checks that an
 * extra view sits over the content until the WebView client's onPageFinished runs a javascript:
 * URL, and that the back button finishes the activity. The second test clicks each Others button
 * and checks which activity starts. It then checks that the WhatsApp button only opens a
 * conversation once the package manager resolves a launcher activity for WhatsApp.
 */
package com.talranix.blossom.View.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.R;
import com.talranix.blossom.TestScreens;
import com.talranix.blossom.View.Others.ForgotPassword.ForgotPasswordActivity;
import com.talranix.blossom.View.Others.PrivacyPolicy.PrivacyPolicyActivity;
import com.talranix.blossom.View.Payment.PaymentAgreement.PaymentAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The web pages, OthersFragment's buttons that open them, the WhatsApp chat. */
public class PagesTest extends AppTestCase {

    @Test
    public void webPagesLoadTheirPageUnderAHudThatGoesWhenTheyFinish() {
        // Each row pairs a page activity with the path its URL must end with; the https scheme is
        // checked on its own, so the host is not pinned here.
        Object[][] pages = {
                {PrivacyPolicyActivity.class, "/privacy-policy/"},
                {ForgotPasswordActivity.class, "/my-account/lost-password/#primary"},
                {PaymentAgreementActivity.class, "/syarat-ketentuan/"},
                {AboutUsActivity.class, "/about-us/"},
                {BenefitsActivity.class, "/benefits/"},
                {ContactUsActivity.class, "/contact-us/"},
                {ListBarangActivity.class, "/list-barang/"},
        };
        for (Object[] page : pages) {
            // The cast is unchecked because the table holds Object; setup() runs the activity
            // through create, start and resume, so the page load has already been requested when
            // get() returns.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) page[0]).setup().get();
            WebView webView = activity.findViewById(R.id.webView1);
            ShadowWebView shadow = shadowOf(webView);
            String url = shadow.getLastLoadedUrl();
            // The URL is the assertion message, so a failure shows what was actually loaded.
            assertTrue(url, url.startsWith("https://") && url.endsWith((String) page[1]));
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Two children of android.R.id.content means the layout plus the loading HUD laid over
            // it.
            assertEquals("HUD up while loading", 2, content.getChildCount());

            // The shadow WebView does not run a real load, so the test calls the activity's own
            // client as a finished load would.
            shadow.getWebViewClient().onPageFinished(webView, url);
            // Finishing the page makes the activity load a javascript: URL, so the last loaded URL
            // is no longer the page's.
            assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
            // Back to one child: the HUD was removed when the page finished.
            assertEquals(1, content.getChildCount());

            activity.findViewById(R.id.backButton).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void othersButtonsOpenThePagesAndWhatsAppNeedsToBeInstalled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // the first start's loading screen
        main.findViewById(R.id.navigation_others).performClick();
        // Idling the main looper lets the tab switch complete, so the Others buttons exist before
        // the lookups below.
        shadowOf(Looper.getMainLooper()).idle();

        Object[][] buttons = {
                {R.id.privacyPolicyButton, PrivacyPolicyActivity.class},
                {R.id.aboutButton, AboutUsActivity.class},
                {R.id.benefitsButton, BenefitsActivity.class},
                {R.id.contactButton, ContactUsActivity.class},
                {R.id.listBarangButton, ListBarangActivity.class},
                {R.id.paymentConfirmationButton, PaymentConfirmationActivity.class},
                {R.id.loginRegisterButton, LoginRegisterActivity.class},
        };
        // getNextStartedActivity removes the intent it returns, so each pass sees only the start
        // caused by its own click.
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), intent.getComponent().getClassName());
        }

        // WhatsApp not installed: an error HUD, no chat, gone after a moment
        main.findViewById(R.id.whatsAppButton).performClick();
        // Nothing resolves for WhatsApp yet, so the click must start no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(TestScreens.shows(main, "WhatsApp is not installed"));
        // After pass(1500) the message must be gone, so the HUD dismisses itself within that time.
        TestScreens.pass(1500);
        assertFalse(TestScreens.shows(main, "WhatsApp is not installed"));

        // installed: the chat with the shop's number opens
        ResolveInfo whatsApp = new ResolveInfo();
        // The ResolveInfo is registered for a MAIN + LAUNCHER intent restricted to the
        // com.whatsapp package; that registration is what makes the button treat WhatsApp as
        // installed.
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), whatsApp);
        main.findViewById(R.id.whatsAppButton).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp.Conversation", chat.getComponent().getClassName());
        assertEquals("6280000000000@s.whatsapp.net", chat.getStringExtra("jid"));
    }
}
