package app.ui.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ResourceIds;
import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BindingMapTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void dataBindingLayoutGetsItsBindingWithTheViewsOfItsSlots() {
        ButtonPanelBinding binding = DataBindingUtil.inflate(inflater, ViewIds.permissionDialog, null, false);
        View root = binding.getRoot();

        assertSame(PhotoEditBarBinding.class, binding.getClass());
        assertSame(binding, root.getTag());
        assertSame(root.findViewById(ResourceIds.editBarFirstButton), binding.primaryButton);
        assertSame(root.findViewById(ResourceIds.editBarSecondText), binding.titleText);
        assertSame(root.findViewById(ResourceIds.editBarFirstText), binding.footerText);
        assertSame(root.findViewById(ResourceIds.editBarThirdButton), binding.secondaryButton);
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void viewBindingFindsItsViewsAndIncludesById() {
        ListScreenBinding binding = ListScreenBinding.inflate(inflater);
        View root = binding.getRoot();

        assertSame(root.findViewById(ResourceIds.listRecycler), binding.recyclerView);
        assertSame(root.findViewById(ResourceIds.swipeRefresh), binding.swipeRefresh);
        assertSame(root.findViewById(ResourceIds.shimmerList), binding.toolbarBinding.shimmerView);
        assertSame(root.findViewById(ResourceIds.id_title), binding.emptyBinding.titleText);
    }

    @Test
    public void playerScreenFindsEverySlotIncludingItsTaggedView() throws Exception {
        PlayerScreenBinding binding = DataBindingUtil.inflate(inflater, ViewIds.playerScreen, null, false);
        View root = binding.getRoot();

        assertSame(PlayerScreenBinding2.class, binding.getClass());
        for (Field field : PlayerScreenBinding.class.getFields()) {
            assertNotNull(field.getName(), field.get(binding));
        }
        assertSame(((ViewGroup) root).getChildAt(0), binding.relativeLayout2);
        assertSame(root.findViewById(ResourceIds.adPlaceholder), binding.rootContainer.adPlaceholder);
    }
}
