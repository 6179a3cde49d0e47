package com.pelnono.imbase.group;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Glide target for a File that only logs. Each callback passes its own name to e.f.a.a.a.
 */
public class FileLogTarget implements Target<File> {
   @Override
   public void getSize(@NonNull SizeReadyCallback cb) {
       cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
       //SIZE_ORIGINAL 为 Glide 的特有常量，象征着使用原图大小
   }

   @Override
   public void removeCallback(@NonNull SizeReadyCallback cb) {
       // getSize answers at once, so no size callback is ever left pending to remove.
       e.f.a.a.a("removeCallback");
   }

   @Override
   public void setRequest(@Nullable Request request) {
       // The request is not stored, so getRequest always returns null.
       e.f.a.a.a("setRequest");
   }

   @Nullable
   @Override
   public Request getRequest() {
       return null;
   }

   @Override
   public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
       // The loaded file is not used beyond this log.
       e.f.a.a.a("onResourceReady");
   }

   @Override
   public void onLoadStarted(@Nullable Drawable placeholder) {
       e.f.a.a.a("onLoadStarted");
   }

   @Override
   public void onLoadFailed(@Nullable Drawable errorDrawable) {
       e.f.a.a.a("onLoadFailed");
   }

   @Override
   public void onLoadCleared(@Nullable Drawable placeholder) {
       e.f.a.a.a("onLoadCleared");
   }

   @Override
   public void onStart() {
       e.f.a.a.a("onStart");
   }

   @Override
   public void onStop() {
       e.f.a.a.a("onStop");
   }

   @Override
   public void onDestroy() {
       e.f.a.a.a("onDestroy");
   }
}
