/*
 * Maps layout tags that end in _0 to layout resource ids, e.g. layout/theme_apply_activity_0 maps
 * to R.layout.theme_apply_activity.
 */
package tables;

import com.welrovan.android13.R;

import java.util.HashMap;
import java.util.Map;

/** Layout tags of the theme layouts' bindings. */
public final class LayoutIdTable {
    public static final Map<String, Integer> nameToId = new HashMap<>(2);

    static {
        nameToId.put("layout/theme_apply_activity_0", R.layout.theme_apply_activity);
        nameToId.put("layout/theme_download_activity_0", R.layout.theme_download_activity);
    }
}
