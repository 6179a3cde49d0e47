/*
 * Glide target for file downloads that requests the image at its original size and otherwise only
 * writes a log entry for each lifecycle callback. It never keeps the request Glide gives it, and
 * the downloaded File passed to onResourceReady is not used.
 */
package com.pelnono.imbase.group;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class FileLogTarget implements Target<File> {
   @Override
   public void getSize(@NonNull SizeReadyCallback cb) {
       // Calling the callback at once lets Glide start loading without waiting for any view to be
       // measured.
       cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
       //SIZE_ORIGINAL 为 Glide 的特有常量，象征着使用原图大小
   }

   @Override
   public void removeCallback(@NonNull SizeReadyCallback cb) {
       com.yh.app_core.log.Logger.log("removeCallback");
   }

   @Override
   public void setRequest(@Nullable Request request) {
       // The request is only logged, not stored, which is why getRequest has nothing to return.
       com.yh.app_core.log.Logger.log("setRequest");
   }

   @Nullable
   @Override
   public Request getRequest() {
       return null;
   }

   @Override
   public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
       // Only the fact of completion is logged; the file handed over here is not read or kept.
       com.yh.app_core.log.Logger.log("onResourceReady");
   }

   @Override
   public void onLoadStarted(@Nullable Drawable placeholder) {
       com.yh.app_core.log.Logger.log("onLoadStarted");
   }

   @Override
   public void onLoadFailed(@Nullable Drawable errorDrawable) {
       com.yh.app_core.log.Logger.log("onLoadFailed");
   }

   @Override
   public void onLoadCleared(@Nullable Drawable placeholder) {
       com.yh.app_core.log.Logger.log("onLoadCleared");
   }

   @Override
   public void onStart() {
       com.yh.app_core.log.Logger.log("onStart");
   }

   @Override
   public void onStop() {
       com.yh.app_core.log.Logger.log("onStop");
   }

   @Override
   public void onDestroy() {
       com.yh.app_core.log.Logger.log("onDestroy");
   }
}
