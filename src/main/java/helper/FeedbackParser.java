package helper;

import java.util.ArrayList;
import java.util.Collection;

import feedback.FeedbackItem;

/**
 * Feedback history as text: one entry per line, "time<TAB>content" (the server's format is not
 * known; this is the format of this app).
 */
public class FeedbackParser {
    public static Collection<FeedbackItem> parseFeedback(String history) {
        ArrayList<FeedbackItem> items = new ArrayList<>();
        for (String line : history.split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] parts = line.split("\t", 2);
            FeedbackItem item = new FeedbackItem();
            item.time = parts.length > 1 ? parts[0] : "";
            item.content = parts[parts.length - 1];
            item.sent = true;
            items.add(item);
        }
        return items;
    }
}
