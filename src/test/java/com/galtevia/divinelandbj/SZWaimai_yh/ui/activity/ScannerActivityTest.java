/*
 * Tests the code scanner by setting a system property to a generated QR image, which the scanner
 * reads in place of camera frames. Each test writes the image first and then builds the activity.
 * It waits for the result dialog and checks the message and the user's convert count in the stub
 * server's store. tearDown clears the property so a later test does not scan a leftover image.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    /**
     * The live user object from the store, not a copy, so server-side changes to convert can be
     * seen after a scan.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        StubServer server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        user = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.scanner.image");
    }

    /** Puts a QR code of the text in front of the camera (the image stub.scanner.image names). */
    private static void showToCamera(String text) throws Exception {
        // Encodes the text as a 300 by 300 QR matrix, then copies it pixel by pixel into an RGB
        // image: set modules become black and the rest white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The temp file is deleted when the JVM exits, and its absolute path is what the property
        // carries.
        File file = File.createTempFile("scan", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        System.setProperty("stub.scanner.image", file.getAbsolutePath());
    }

    /** The result dialog the scanner shows (other screens may show their progress dialogs too). */
    private static AlertDialog resultDialog() {
        // Returns the first shown AlertDialog that is still showing, so progress dialogs of other
        // kinds are skipped. It returns null until the scan has produced a result.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static String scanResult() throws Exception {
        waitFor(() -> resultDialog() != null);
        // The result text is read from the dialog's standard message view.
        return ((TextView) resultDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A product code adds one cash exchange; confirming closes the scanner. */
    @Test
    public void scannedProductCodeAddsOneExchange() throws Exception {
        showToCamera("P-0001");
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        assertEquals("扫描成功，兑换现金次数+1，快去兑换吧！", scanResult());
        // A fresh product code raises convert from 3 to 4.
        assertEquals("4", user.get("convert").getAsString());
        resultDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The main looper is idled after the negative button, so the close the click posts has run
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** A code scanned before and a code that is no product add nothing. */
    @Test
    public void usedOrUnknownCodeAddsNothing() throws Exception {
        showToCamera("P-0002");
        ScannerActivity used = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        assertEquals("扫描失败！\n该商品码已扫描过", scanResult());

        // Clears the shown dialogs, so resultDialog cannot return the first scan's dialog as the
        // result of the second.
        ShadowDialog.reset();
        showToCamera("1|13900000001");
        ScannerActivity other = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        assertEquals("扫描失败！\n无效的商品码", scanResult());
        // Neither failed scan changes convert, which stays at 3.
        assertEquals("3", user.get("convert").getAsString());
    }
}
