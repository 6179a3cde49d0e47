package com.pelnono.hugou.ndk.face;

import android.graphics.Bitmap;

@SuppressWarnings({"WeakerAccess", "unused"})
public class FaceModule {
    static String TAG = "PELNONO";


    // Uses size 320 and threshold 0.1, the same defaults the shorter overloads pass.
    public static FaceLocation[] detectFace(Bitmap bmp) {
        return n_detect(bmp, 320, 0.1);
    }

    // Lets the caller choose size but keeps the 0.1 threshold.
    public static FaceLocation[] detectFace(Bitmap bmp, int size) {
        return n_detect(bmp, size, 0.1);
    }

    public static FaceLocation[] detectFace(Bitmap bmp, int size, double threshold) {
        return n_detect(bmp, size, threshold);
    }

    // Forwards to n_quit; the Java side keeps no state of its own to clear.
    public static void quit() {
        n_quit();
    }

    /**
     * Determine whether two faces is the same person
     * @param rgbFaceCode1 face code extract by LivenessDetectSession.getFaceCode()
     * @param rgbFaceCode2 face code extract by LivenessDetectSession.getFaceCode()
     * @return true for same person, false for different people
     */
    public static boolean isSamePerson(String rgbFaceCode1, String rgbFaceCode2) {
        return n_isSamePerson(rgbFaceCode1, rgbFaceCode2);
    }

    /**
     * Face code of the one face on an ID card photo, as text, or null when none is found.
     */
    public static String getFaceCodeFromIDCard(Bitmap bmp) {
        return n_getFaceCodeFromIDCard(bmp);
    }

    /**
     * Face code of each given face of the image, in the same order.
     */
    public static FaceCode[] getFaceCodes(Bitmap bmp, FaceLocation[] locations) {
        return n_getFaceCodes(bmp, locations);
    }

    /**
     * Similarity of two face codes (cosine of their vectors): 1 for the same code, 0 or less for
     * unrelated ones.
     */
    public static float getFaceDistance(FaceCode code1, FaceCode code2) {
        int len = Math.min(code1.code.length, code2.code.length);
        double dot = 0, n1 = 0, n2 = 0;
        for (int i = 0; i < len; i++) {
            dot += code1.code[i] * code2.code[i];
            n1 += code1.code[i] * code1.code[i];
            n2 += code2.code[i] * code2.code[i];
        }
        return n1 == 0 || n2 == 0 ? 0 : (float) (dot / Math.sqrt(n1 * n2));
    }

    /**
     * A face code from its text form: the numbers of the vector separated by commas, spaces or
     * brackets.
     */
    public static FaceCode StringFaceCodeToFloatArray(String text) {
        String[] parts = text.replaceAll("[\\[\\]\\s,]+", " ").trim().split(" ");
        FaceCode faceCode = new FaceCode();
        faceCode.code = new float[parts[0].isEmpty() ? 0 : parts.length];
        for (int i = 0; i < faceCode.code.length; i++) {
            faceCode.code[i] = Float.parseFloat(parts[i]);
        }
        faceCode.len = faceCode.code.length;
        return faceCode;
    }

    private static native String n_getFaceCodeFromIDCard(Bitmap bmp);

    private static native FaceCode[] n_getFaceCodes(Bitmap bmp, FaceLocation[] locations);

    private static native boolean n_isSamePerson(String rgbFaceCode1, String rgbFaceCode2);

    private static native FaceLocation[] n_detect(Bitmap bmp, int size, double threshold);

    private static native void n_quit();

}
