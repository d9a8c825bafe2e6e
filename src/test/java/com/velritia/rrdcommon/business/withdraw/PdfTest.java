/*
 * Checks the agreement viewer. Tapping the agreement link on the withdraw screen starts
 * PdfActivity, which downloads the contract into external storage and shows its seven pages. A
 * second test starts PdfActivity directly with a URL that has no file behind it and waits for the
 * failure toast.
 */
package com.velritia.rrdcommon.business.withdraw;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.pdf.PdfActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PdfTest extends WithdrawTestBase {

    @Test
    public void theAgreementIsDownloadedAndShown() throws Exception {
        User user = newUser("100");
        addCard(user, "2", "CMB", "6225880012345678");
        WithdrawActivity withdraw = withdrawToBank(openBalance(), WithdrawActivity.class);
        // Removes any earlier copy so that the header check below reads a file written by this
        // run.
        File pdf = new File(Environment.getExternalStorageDirectory(), "service_contract.pdf");
        pdf.delete();
        tap(withdraw.findViewById(R.id.tv_agreement));
        // The viewer may start only after a request is answered, so the test waits for it instead
        // of reading at once.
        waitFor(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        PdfActivity agreement = next(withdraw, PdfActivity.class);
        assertEquals("协议", agreement.getBaseActionBar().getTvTitle().getText().toString());
        // all seven pages of the file stand in place, the last one too
        ViewGroup pages = (ViewGroup) ((ViewGroup) agreement.findViewById(R.id.pdf_view)).getChildAt(0);
        waitFor(() -> pages.getChildCount() == 7);
        // The saved file must begin with the PDF header, read as ASCII bytes.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF-"));
        assertNotEquals("下载失败", lastToast());
        // Each page view is a TextView holding its page number; index 6 is the seventh and last
        // page.
        assertEquals("7", ((TextView) pages.getChildAt(6)).getText().toString());
    }

    @Test
    public void aFailedDownloadSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class);
        // PdfActivity reads the file address from the "fileUrl" extra; this path has no file on
        // the server.
        intent.putExtra("fileUrl", StubServer.ensureStarted() + "/files/none.pdf");
        Robolectric.buildActivity(PdfActivity.class, intent).setup();
        waitFor(() -> "下载失败".equals(lastToast()));
    }
}
