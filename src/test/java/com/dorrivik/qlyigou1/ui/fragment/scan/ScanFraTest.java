/*
 * Tests of the scan page driven by a generated image. Each test encodes a text as a QR code with
 * ZXing and writes it to a temporary PNG. The path goes to the scanner stub through the system
 * property stub.scanner.image. The test then opens ScanFra and watches whether the page finishes
 * and what it starts. The @After method clears the property so a later test does not pick up a
 * stale image.
 */
package com.dorrivik.qlyigou1.ui.fragment.scan;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ScanFraTest {

    @After
    public void noImage() {
        System.clearProperty("stub.scanner.image");
    }

    /** The scanner's image is put in front of the lens: a QR code holding this text. */
    private static void showCode(String text) throws Exception {
        // The 200 by 200 matrix is copied pixel for pixel: each true cell becomes black (0x000000)
        // and each false cell white (0xFFFFFF).
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // deleteOnExit keeps the file until the JVM ends, so it stays readable for the whole test
        // and is removed afterwards.
        File file = File.createTempFile("scan", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        System.setProperty("stub.scanner.image", file.getPath());
    }

    /** A goods' code opens that goods' detail and closes the scanner. */
    @Test
    public void scansAGoodsCode() throws Exception {
        MallTestSupport.setUp(true);
        showCode("p1");
        NaviActivity page = open(ScanFra.class, new Bundle());
        // The page finishes itself after a successful scan; the intent it started is inspected
        // only after that.
        waitFor(page::isFinishing);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ComGoodsDetailFra.class, detail.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("p1", detail.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("id"));
        // Besides the scanned id, the detail page receives type "1" in its argument bundle.
        assertEquals("1", detail.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("type"));
    }

    /** A code of goods the server doesn't know leaves the scanner open. */
    @Test
    public void unknownGoodsKeepsScanning() throws Exception {
        MallTestSupport.setUp(true);
        showCode("nope");
        NaviActivity page = open(ScanFra.class, new Bundle());
        // The test waits for a dialog that exists and is no longer showing before checking that
        // the page stayed open; without this wait the checks could run before the scanned code is
        // handled.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** A code that ends in its pipe, with nothing after it, doesn't close the scanner. */
    @Test
    public void aCodeEndingInItsPipeKeepsScanning() throws Exception {
        MallTestSupport.setUp(true);
        showCode("1001|");
        NaviActivity page = open(ScanFra.class, new Bundle());
        // Same wait as the unknown-goods case, but only isFinishing is checked here, not the
        // started activity.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
    }
}
