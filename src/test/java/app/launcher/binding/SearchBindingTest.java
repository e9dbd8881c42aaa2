/*
 * Robolectric test that starts SearchActivity and checks its data-binding setup: both bindings are
 * the generated implementations, the hot-word recycler is the view with id hotword, and the card
 * container holds four cards. It also checks how SearchDataBinderMapper answers for two layouts
 * when given a plain View.
 */
package app.launcher.binding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.search.SearchActivity;
import com.example.search.SearchDataBinderMapper;
import com.welrovan.android13.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchBindingTest {

    @Test
    public void searchPageBindsItsLayouts() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(search.pageBinding instanceof SearchPageBindingImpl);
        assertTrue(search.hotwordBinding instanceof HotwordBindingImpl);
        assertSame(search.findViewById(R.id.hotword), search.hotwordBinding.recyclerView);
        assertEquals(4, ((ViewGroup) search.findViewById(R.id.card_container)).getChildCount());
        // Advancing the looper clock 100 ms lets any posted binding work run, after which neither
        // binding may report pending bindings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(search.pageBinding.hasPendingBindings());
        assertFalse(search.hotwordBinding.hasPendingBindings());
        assertTrue(search.pageBinding.setVariable(1, "x"));

        SearchDataBinderMapper mapper = new SearchDataBinderMapper();
        assertNull(mapper.getDataBinder(null, new View(search), R.layout.card_manager_item));
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View(search), R.layout.hot_word));
    }
}
