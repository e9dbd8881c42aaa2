package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.request.interceptor.LocalServerInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.BindException;
import java.net.URI;
import java.time.Duration;

import server.StubServer;

/**
 * Starts under Robolectric the activity named by -Dactivity (the Launcher by default)
 * and prints the views on its screen, once the data served by stubs/server (StubServer, started first on
 * the port of LocalServerInterceptor.server unless that port is taken) has had two seconds to arrive.
 * Run: mvn -q test -Dtest=Start [-Dactivity=full.class.Name]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        try {
            StubServer.start(URI.create(LocalServerInterceptor.server).getPort());
        } catch (BindException taken) {
            // a server already answers there: it is left alone
        }
        String name = System.getProperty("activity", "com.a13.launcher.Launcher");
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        StringBuilder out = new StringBuilder();
        print(activity.getWindow().getDecorView(), "", out);
        System.out.print(out);
    }

    /** One line a view: class, id name and text, indented by depth. */
    public static void print(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
