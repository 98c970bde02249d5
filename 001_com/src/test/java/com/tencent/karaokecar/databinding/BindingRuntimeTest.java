/*
 * Inflates layouts through a FragmentActivity's LayoutInflater built fresh before each test. The
 * first test walks every R.layout field, keeps the layouts whose root tag starts with layout, and
 * binds each through DataBinderMapperImpl; the second checks that generated bind methods reject a
 * root from another layout or without a tag.
 */
package com.tencent.karaokecar.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.lordaren.ktv.app.AppConfig;

import com.tencent.karaokecar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The data-binding runtime under the app's own bindings and layouts (landscape, as the head unit runs). */
@RunWith(RobolectricTestRunner.class)
public class BindingRuntimeTest {

    private FragmentActivity activity;
    private LayoutInflater inflater;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        inflater = LayoutInflater.from(activity);
    }

    @Test
    public void everyBindingLayoutInflatesAndBindsInLandscape() throws Exception {
        AppConfig.init(activity.getApplication()); // the singing screen's video layout asks it for services
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int bound = 0;
        // getInt(null) reads each static layout id.
        for (java.lang.reflect.Field f : R.layout.class.getFields()) {
            int layoutId = f.getInt(null);
            if (f.getName().equals("activity_main")) {
                continue; // its navigation host needs the app's activity
            }
            View root;
            try {
                root = inflater.inflate(layoutId, null);
            } catch (RuntimeException e) {
                continue; // a library's layout
            }
            // Data binding layouts carry a root tag like layout/name_0 or layout-land/name_0; any
            // other root is a plain layout and is skipped.
            if (!(root.getTag() instanceof String) || !((String) root.getTag()).startsWith("layout")) {
                continue;
            }
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            // A null binder fails with the layout's field name as message.
            assertNotNull(f.getName(), binding);
            // Evaluates pending bindings now rather than on the next frame, so a binding error
            // shows up in this test.
            binding.executePendingBindings();
            bound++;
        }
        // Adding or removing a binding layout changes this count.
        assertEquals(91, bound);
    }

    @Test
    public void aRootOfAnotherLayoutIsRefused() {
        View mine = inflater.inflate(R.layout.fragment_mine_e245, null);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> FragmentThemeListE245Binding.bind(mine));
        // The message names the root's actual tag, here the land variant.
        assertTrue(e.getMessage(), e.getMessage().contains("layout-land/fragment_mine_e245_0"));
        View untagged = inflater.inflate(R.layout.home_fragment, null);
        // home_fragment's root has no layout tag.
        assertThrows(RuntimeException.class, () -> FragmentMineE245Binding.bind(untagged));
    }
}
