package com.tencent.karaokecar.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.lordaren.ktv.app.AppConfig;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.repository.bean.UserInfo;
import com.tencent.karaokecar.viewmodel.VMLoadingState;
import com.tencent.karaokecar.viewmodel.VMMine;
import com.tencent.karaokecar.viewmodel.VMSearchInfoE245;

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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyBindingLayoutInflatesAndBindsInLandscape() throws Exception {
        AppConfig.init(activity.getApplication()); // the singing screen's video layout asks it for services
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int bound = 0;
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
            if (!(root.getTag() instanceof String) || !((String) root.getTag()).startsWith("layout")) {
                continue;
            }
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            assertNotNull(f.getName(), binding);
            binding.executePendingBindings();
            bound++;
        }
        assertEquals(91, bound);
    }

    @Test
    public void liveDataChangesRedrawTheBoundViews() {
        FragmentMineE245Binding binding = FragmentMineE245Binding.inflate(inflater);
        VMMine vm = new VMMine();
        binding.setViewModel(vm);
        binding.setLifecycleOwner(activity);
        idle();

        vm.getUserInfoData().setValue(new UserInfo("k1", "", "1001", "Alice"));
        vm.isLogin().setValue(true);
        idle();
        assertEquals("Alice", binding.accountNameTv.getText().toString());
        assertEquals(View.VISIBLE, binding.accountMemberBtn.getVisibility());

        vm.isLogin().setValue(false);
        idle();
        assertEquals(View.GONE, binding.accountMemberBtn.getVisibility());
        assertEquals(View.INVISIBLE, binding.accountNameTv.getVisibility());
    }

    @Test
    public void observableChangesReachTheIncludedLayout() {
        FragmentMainSearchE245Binding binding = FragmentMainSearchE245Binding.inflate(inflater);
        assertTrue(binding.loadingState instanceof CommonLoadingStateBinding);
        assertSame(binding.getRoot(), binding.loadingState.getRoot().getParent());
        VMSearchInfoE245 vm = new VMSearchInfoE245(1);
        binding.setVmSearch(vm);
        binding.setLifecycleOwner(activity);
        idle();
        assertEquals(View.GONE, binding.loadingState.statusContainer.getVisibility());

        vm.getPageKey().set(1);
        vm.getLoadingState().set(VMLoadingState.LoadingError);
        idle();
        assertEquals(View.VISIBLE, binding.loadingState.statusContainer.getVisibility());
        assertEquals(View.VISIBLE, binding.loadingState.btnRetry.getVisibility());
    }

    @Test
    public void aRootOfAnotherLayoutIsRefused() {
        View mine = inflater.inflate(R.layout.fragment_mine_e245, null);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> FragmentThemeListE245Binding.bind(mine));
        assertTrue(e.getMessage(), e.getMessage().contains("layout-land/fragment_mine_e245_0"));
        View untagged = inflater.inflate(R.layout.home_fragment, null);
        assertThrows(RuntimeException.class, () -> FragmentMineE245Binding.bind(untagged));
    }
}
