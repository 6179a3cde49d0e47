package com.pelnono.thirdlib.kaluadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.pelnono.thirdlib.kaluadapter.model.MultModel;
import com.pelnono.thirdlib.kaluadapter.model.TransModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat and group settings lists open and close their sections through these rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseCommonMultAdapterTest {
    private static class Group extends TransModel<MultModel> implements MultModel {
        final String name;
        Group(String name) { this.name = name; }
        @Override public int getLevel() { return 0; }
        @Override public int getItemType() { return 0; }
        @Override public int getMultType() { return 0; }
        @Override public String toString() { return name; }
    }

    private static class Row implements MultModel {
        final String name;
        Row(String name) { this.name = name; }
        @Override public int getItemType() { return 1; }
        @Override public int getMultType() { return 1; }
        @Override public String toString() { return name; }
    }

    private final List<MultModel> data = new ArrayList<>();
    private final BaseCommonMultAdapter<MultModel> adapter = new BaseCommonMultAdapter<MultModel>() {
        @Override protected List<MultModel> onData() { return data; }
        @Override protected void onMult() { }
        @Override protected int onView() { return 0; }
    };

    @Test
    public void expandsOpensEachGroupUnderItselfAndCollapseClosesIt() {
        Group first = new Group("g0");
        first.addModel(new Row("a"));
        first.addModel(new Row("b"));
        Group second = new Group("g1");
        second.addModel(new Row("c"));
        data.addAll(Arrays.asList(first, second));

        adapter.expands(Arrays.asList(0, 1));
        assertEquals("[g0, a, b, g1, c]", data.toString());

        adapter.expand(0, false);
        assertEquals("an open group is not opened twice", 5, adapter.getItemCount());

        adapter.collapse(0, false);
        assertEquals("[g0, g1, c]", data.toString());
        assertFalse(first.isExpanded());
    }
}
