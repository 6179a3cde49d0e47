package com.pelnono.hugou.natives;

import com.pelnono.hugou.ndk.AuditModule;
import com.pelnono.hugou.ndk.ModelInfo;
import com.pelnono.hugou.ndk.ModelManager;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.pelnono.hugou.ndk.face.FaceCode;
import com.pelnono.hugou.ndk.face.FaceLocation;
import com.pelnono.hugou.ndk.face.FaceModule;
import com.pelnono.hugou.ndk.face.LivenessDetectSession;
import com.pelnono.hugou.ndk.ocr.OcrModule;
import com.pelnono.hugou.ndk.ocr.OcrResultModel;
import com.pelnono.hugou.ndk.qr.QrCode;
import com.pelnono.hugou.ndk.qr.QrModule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plain stand-ins for the native models of libyhsdk, which the host can't load (robolectric.properties
 * instruments com.pelnono.hugou.ndk and names these shadows): QR codes are read with zxing; the
 * face, OCR and audit models find nothing and pass everything (a liveness check passes at once with
 * one face code); models count as ready.
 */
public class NativeModels {

    @Implements(QrModule.class)
    public static class Qr {
        @Implementation
        protected static QrCode[] n_detectBitmap(Bitmap bitmap) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            return read(new RGBLuminanceSource(w, h, pixels));
        }

        @Implementation
        protected static QrCode[] n_detectNV21(byte[] data, int w, int h) {
            return read(new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false));
        }

        @Implementation
        protected static void n_releaseIdle() {
        }

        private static QrCode[] read(LuminanceSource source) {
            try {
                Result result = new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)))[0];
                Rect rect = null;
                for (ResultPoint p : result.getResultPoints()) {
                    if (rect == null) {
                        rect = new Rect((int) p.getX(), (int) p.getY(), (int) p.getX(), (int) p.getY());
                    }
                    rect.union((int) p.getX(), (int) p.getY());
                }
                return new QrCode[]{new QrCode(result.getText(), rect)};
            } catch (Exception e) {
                return new QrCode[0];
            }
        }
    }

    @Implements(FaceModule.class)
    public static class Face {
        @Implementation
        protected static FaceLocation[] n_detect(Bitmap bmp, int size, double threshold) {
            return new FaceLocation[0];
        }

        @Implementation
        protected static boolean n_isSamePerson(String code1, String code2) {
            return code1 != null && code1.equals(code2);
        }

        @Implementation
        protected static FaceCode[] n_getFaceCodes(Bitmap bmp, FaceLocation[] locations) {
            return new FaceCode[0];
        }
    }

    @Implements(LivenessDetectSession.class)
    public static class Liveness {
        @Implementation
        protected long n_create() {
            return 1;
        }

        @Implementation
        protected void n_delete(long obj) {
        }

        @Implementation
        protected void n_reset(long obj) {
        }

        @Implementation
        protected void n_close(long obj) {
        }

        @Implementation
        protected int n_checkFront(long obj, Bitmap bmp) {
            return LivenessDetectSession.CHECK_PASSED;
        }

        @Implementation
        protected int n_checkEyeBlink(long obj, Bitmap bmp) {
            return LivenessDetectSession.CHECK_PASSED;
        }

        @Implementation
        protected String n_getFaceCode(long obj) {
            return "face-code";
        }
    }

    @Implements(OcrModule.class)
    public static class Ocr {
        @Implementation
        protected static OcrResultModel[] n_recognize(Bitmap bmp) {
            return new OcrResultModel[0];
        }
    }

    @Implements(AuditModule.class)
    public static class Audit {
        @Implementation
        protected static int n_AuditImage(Bitmap bitmap) {
            return AuditModule.CONTENT_NOMAL;
        }

        @Implementation
        protected static int n_AuditVideo(String filepath, String file2) {
            return AuditModule.CONTENT_NOMAL;
        }
    }

    @Implements(ModelManager.class)
    public static class Models {
        @Implementation
        protected static ModelInfo[] n_getNeedModelInfos(String moduleName) {
            return new ModelInfo[0];
        }

        @Implementation
        protected static boolean n_modelReady(String moduleName, String modelName, String url) {
            return true;
        }
    }
}
