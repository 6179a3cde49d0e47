package com.pelnono.basemoments.ui;

/** Hilt's injector of FloorCommentListActivity, which the activity component implements. */
public interface FloorCommentListActivity_GeneratedInjector {
  void injectFloorCommentListActivity(FloorCommentListActivity floorCommentListActivity);
}
