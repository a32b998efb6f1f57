/*
 * Builds, shows and idles ExampleActivity, prints each grid child's tvName, then clicks the second
 * child and prints what the posted entry put on the page. It prints results and asserts nothing.
 */
package com.tellerel.sdk2.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.tellerel.sdk2.utils.CPResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs ExampleActivity as a person would: reads the grid, taps its second entry, reads the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() {
        ExampleActivity page = Robolectric.buildActivity(ExampleActivity.class).setup().visible().get();
        // Grid children exist only after layout, which idling the main looper lets run.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < page.grid.getChildCount(); i++) {
            TextView name = page.grid.getChildAt(i).findViewById(CPResourceUtil.getId("tvName"));
            System.out.println("Grid shows: " + name.getText());
        }
        page.grid.getChildAt(1).performClick();
        System.out.println("Page shows: " + page.received.getText());
    }
}
