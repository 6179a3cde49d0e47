package com.pelnono.hugou.ndk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelnono.hugou.ndk.face.FaceCode;
import com.pelnono.hugou.ndk.face.FaceModule;
import com.pelnono.hugou.ndk.ocr.OcrResultModel;
import com.pelnono.hugou.ndk.qr.QrCode;
import com.pelnono.hugou.ndk.qr.QrModule;
import com.pelnono.hugou.ndk.utils.OcrUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeModulesTest {

    @Test
    public void loadsTheModelsAndReadsQrCodes() throws Exception {
        assertTrue(Loader.load()); // the host stands in for libyhsdk
        BitMatrix m = new QRCodeWriter().encode("hugou://user/42", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        QrCode[] codes = QrModule.detectBitmap(bmp);
        assertEquals("hugou://user/42", codes[0].text);
        assertEquals(AuditModule.CONTENT_NOMAL, AuditModule.AuditImage(bmp));
    }

    @Test
    public void faceCodesCompareByTheirDirection() {
        FaceCode a = FaceModule.StringFaceCodeToFloatArray("[1, 0, 0]");
        FaceCode b = FaceModule.StringFaceCodeToFloatArray("2,0,0");
        FaceCode c = FaceModule.StringFaceCodeToFloatArray("0 1 0");
        assertEquals(3, a.len);
        assertEquals(1f, FaceModule.getFaceDistance(a, b), 1e-6);
        assertEquals(0f, FaceModule.getFaceDistance(a, c), 1e-6);
    }

    @Test
    public void ocrKeepsALaterRowThatStartsWithAnEarlierRowsText() {
        OcrResultModel[] boxes = {box("Name", 0, 0, 50, 20), box("Ann", 60, 0, 110, 20), box("Ann", 0, 40, 50, 60)};
        assertEquals(Arrays.asList("NameAnn", "Ann"), OcrUtilsKt.getAllSameLineText(boxes));
    }

    private static OcrResultModel box(String text, int left, int top, int right, int bottom) {
        OcrResultModel model = new OcrResultModel();
        model.text = text;
        model.box = new int[]{left, top, right, top, right, bottom, left, bottom};
        return model;
    }
}
