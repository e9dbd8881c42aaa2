/*
 * Checks that Dispatcher's logger prints to System.out as a bracketed level followed by the text,
 * including the warning and stack trace DispatchLoop writes when its thread is interrupted. It
 * also checks that LoggingByteBufferDecoder returns a scale of 1 and an anchor ratio of 0.5 for
 * the sizes given.
 */
package app.logging;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.dispatch.DispatchLoop;
import util.dispatch.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class LoggingByteBufferDecoderTest {

    @Test
    public void dispatcherMessagesGoToStandardOutput() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            // Setting the interrupt flag first sends DispatchLoop.run down its interrupted path,
            // so it logs the warning and returns instead of waiting.
            Thread.currentThread().interrupt();
            new DispatchLoop(new Dispatcher()).run();
            new Dispatcher().logger.log(Level.INFO, "plain");
        } finally {
            // Restored in finally so a failure cannot leave standard output captured for later
            // tests.
            System.setOut(old);
        }
        String[] lines = out.toString().split("\n");
        assertEquals("[WARNING] " + Thread.currentThread().getName() + " was interruppted", lines[0]);
        assertEquals("java.lang.InterruptedException", lines[1].trim());
        assertTrue(lines[2].trim().startsWith("at "));
        // Read from the last line because the stack trace's length varies.
        assertEquals("[INFO] plain", lines[lines.length - 1]);
    }

    @Test
    public void fixedScaleAndAnchor() {
        LoggingByteBufferDecoder fixed = new LoggingByteBufferDecoder();
        assertEquals(1f, ((scale.ScaleProvider) fixed).computeScale(new Point(300, 200), new RectF(0, 0, 90, 60)), 0);
        assertEquals(0.5f, ((anchor.AnchorProvider) fixed).getAnchorRatio(), 0);
    }
}
