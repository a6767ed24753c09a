package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ImageView;

import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MyQRCodeActivityTest {

    /** The invite QR code holds "1|" and the stored phone, with the stored avatar as its logo. */
    @Test
    public void showsTheInviteQRCodeOfTheStoredPhone() throws Exception {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        File avatar = File.createTempFile("avatar", ".png");
        avatar.deleteOnExit();
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", avatar);
        Application app = RuntimeEnvironment.getApplication();
        SharePrefUtil.saveString(app, "phone", "13800000000");
        SharePrefUtil.saveString(app, "userhead", avatar.getAbsolutePath());

        MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        waitFor(() -> ((ImageView) activity.findViewById(R.id.img_qrcode)).getDrawable() != null);
        assertEquals("1|13800000000", NineNineQRCodeActivityTest.qrText(activity));
    }
}
