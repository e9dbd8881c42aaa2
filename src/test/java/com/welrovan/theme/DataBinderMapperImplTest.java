/*
 * Checks the generated binding mapper. theme_download_activity inflates to a binding that
 * DataBindingUtil finds again from its root. The mapper returns null for the launcher layout,
 * throws for an untagged root of a mapped layout, and refuses a root tagged with another layout.
 */
package com.welrovan.theme;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import themebinding.ThemeDownloadActivityBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void downloadLayoutBindsAndForeignOrUntaggedRootsAreRefused() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ThemeDownloadActivityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.theme_download_activity, null, false);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View root = new View(context);
        // The launcher layout is not mapped, so the mapper returns null rather than throwing.
        assertNull(mapper.getDataBinder(null, root, R.layout.launcher));
        // A mapped layout whose root has no tag throws. Once the root carries another layout's
        // tag, the error is an IllegalArgumentException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.theme_apply_activity));
        root.setTag("layout/theme_download_activity_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.theme_apply_activity));
    }
}
