/*
 * Tests the payment confirmation form against the store server fake inherited from AppTestCase.
 * With every field but the bank filled, a submit shows a refusal and sends no mail. After the
 * second bank entry is picked, a submit sends one mail, and the test checks its sender, recipient,
 * subject and body. The activity stays open on the success message and finishes only after a
 * delay.
 */
package com.talranix.blossom.View.Others;

import static com.talranix.blossom.TestScreens.click;
import static com.talranix.blossom.TestScreens.pass;
import static com.talranix.blossom.TestScreens.shows;
import static com.talranix.blossom.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import storeserver.StoreServer;

/** The payment confirmation form sends one e-mail through Mailgun. */
public class PaymentConfirmationActivityTest extends AppTestCase {

    @Test
    public void theFormIsMailedToTheShopAndABankNotChosenIsRefused() {
        PaymentConfirmationActivity form = Robolectric.buildActivity(PaymentConfirmationActivity.class).setup().get();
        type(form, R.id.nameEditText, "Budi Santoso");
        type(form, R.id.emailEditText, "budi@example.com");
        type(form, R.id.transactionNumberEditText, "TRX-778");
        type(form, R.id.transferAmountEditText, "1990000");
        click(form, R.id.confirmPaymentButton);
        // The bank check happens before any request: the refusal is shown at once.
        assertTrue(shows(form, "Bank cannot be empty"));
        pass(1500);
        // Even after time passes, the refused form has produced no mail.
        assertTrue(store.getSentMails().isEmpty());

        MaterialBetterSpinner bank = form.findViewById(R.id.bankSpinner);
        // The spinner's dropdown is a ListPopupWindow, which Robolectric records as the
        // application's latest one, so its ListView can be clicked directly.
        bank.showDropDown();
        ListView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Position 1 is the second entry of the bank list, which the next line pins as Mandiri.
        banks.performItemClick(null, 1, 1);
        assertEquals("Mandiri", bank.getText().toString());
        click(form, R.id.confirmPaymentButton);
        // Sending is asynchronous, so the test waits for the success text before reading the
        // recorded mail.
        waitFor(() -> shows(form, "Success"));
        assertEquals(1, store.getSentMails().size());
        StoreServer.SentMail mail = store.getSentMails().get(0);
        // The mail is authenticated with the user name api, as Mailgun's HTTP API expects.
        assertEquals("api", mail.getApiUser());
        assertEquals("Shop Orders <orders@shop.example>", mail.getTo());
        assertEquals("Konfirmasi pembayaran dari Budi Santoso no transaksi: TRX-778", mail.getSubject());
        // The body starts with a Dari line of name and address and contains the bank and the
        // amount exactly as typed, with no thousands separators.
        assertTrue(mail.getText(), mail.getText().startsWith("Dari: Budi Santoso <budi@example.com>\n"));
        assertTrue(mail.getText(), mail.getText().contains("\nke bank Mandiri sejumlah 1990000\n"));
        // Right after success the form is still open; only after the delay does it finish.
        assertFalse(form.isFinishing());
        pass(1500);
        assertTrue(form.isFinishing());
    }
}
