package com.pelnono.basemoments.ui;

/** Hilt's injector of EditRichTextActivity, which the activity component implements. */
public interface EditRichTextActivity_GeneratedInjector {
  void injectEditRichTextActivity(EditRichTextActivity editRichTextActivity);
}
