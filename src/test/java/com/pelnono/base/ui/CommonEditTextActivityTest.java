package com.pelnono.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.base.App;
import com.pelnono.base.R;
import com.pelnono.base.model.EditTextFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonEditTextActivityTest.BaseTestApp.class)
public class CommonEditTextActivityTest {

    /** ChatApp cannot start in this branch yet, so the bare base application runs the screen. */
    public static class BaseTestApp extends App {
        @Override public String getHomePage() { return ""; }
        @Override public Map<Byte, Object> getMessageCmds() { return new HashMap<>(); }
        @Override public ArrayList<Object> getMenus() { return new ArrayList<>(); }
    }

    private CommonEditTextActivity open(EditTextFilter filter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonEditTextActivity.class)
                .putExtra("data", filter);
        return Robolectric.buildActivity(CommonEditTextActivity.class, intent).setup().get();
    }

    @Test
    public void filteredInputIsCountedAndReturned() {
        EditTextFilter filter = new EditTextFilter();
        filter.setTitle("Nickname");
        filter.setMaxLength(10);
        filter.setInputFilter("^[a-z]{1,10}$");
        CommonEditTextActivity activity = open(filter);
        assertEquals("Nickname", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());

        EditText edit = activity.findViewById(R.id.et_common_folder_name);
        edit.getText().append("abc");
        edit.getText().append("1");
        assertEquals("abc", edit.getText().toString());
        assertEquals("3/10", ((TextView) activity.findViewById(R.id.tv_common_folder_name_length)).getText().toString());

        activity.findViewById(R.id.baseBottomToolBar).findViewById(R.id.btn_bottom_tool_bar).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("abc", shadowOf(activity).getResultIntent().getStringExtra("extra_content"));
    }

    @Test
    public void emptyInputIsRefusedWhenNotAllowed() {
        EditTextFilter filter = new EditTextFilter();
        filter.setHint("Enter a name");
        filter.setCanEmpty(false);
        CommonEditTextActivity activity = open(filter);
        activity.findViewById(R.id.baseBottomToolBar).findViewById(R.id.btn_bottom_tool_bar).performClick();
        assertFalse(activity.isFinishing());
    }
}
