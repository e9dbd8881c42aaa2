/*
 * Sets up the feedback form. It restores the unsent text from the feedback preferences into the
 * content field. It binds the history list to feedbackList through HistoryAdapter. handler is an
 * ActivityMessageHandler created with kind 1.
 */
package com.example.feedback_client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrovan.android13.R;
import com.welrovan.sidebar.ActivityMessageHandler;

import java.util.ArrayList;
import java.util.List;

import feedback.FeedbackItem;

/**
 * Feedback form with the history of sent feedback. The draft is kept as "content_cache". The
 * outcome of a send (what 100 / 200) and the loaded history (what 300) reach handler.
 */
public class MainActivity extends Activity {
    public ProgressDialog progressDialog;
    public RadioGroup typeGroup;
    public FeedbackItem currentItem;
    public String content;
    public String historyContent;
    public final List<FeedbackItem> feedbackList = new ArrayList<>();
    public SharedPreferences.Editor editor;
    public EditText contentEdit;
    public TextView addImageText;
    public ImageView imagePreview;
    public View addImageIcon;
    public View addImageButton;
    public BaseAdapter feedbackAdapter;
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        SharedPreferences preferences = getSharedPreferences("feedback", MODE_PRIVATE);
        // One editor is kept for the activity's whole life, so every write made through it still
        // needs a commit or apply to be stored.
        editor = preferences.edit();
        progressDialog = new ProgressDialog(this);
        typeGroup = findViewById(R.id.feedback_type);
        contentEdit = findViewById(R.id.feedback_content);
        contentEdit.setText(preferences.getString("content_cache", ""));
        addImageText = findViewById(R.id.feedback_add_image_text);
        imagePreview = findViewById(R.id.feedback_image_preview);
        addImageIcon = findViewById(R.id.feedback_add_image_icon);
        addImageButton = findViewById(R.id.feedback_add_image_button);
        // The adapter reads feedbackList directly, so after the list changes,
        // feedbackAdapter.notifyDataSetChanged must be called for the ListView to redraw.
        feedbackAdapter = new HistoryAdapter();
        ((ListView) findViewById(R.id.feedback_list)).setAdapter(feedbackAdapter);
        handler = new ActivityMessageHandler(this, 1);
    }

    /**
     * Renders each history entry as a plain TextView, with no layout resource.
     */
    class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return feedbackList.size();
        }

        @Override
        public Object getItem(int position) {
            return feedbackList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids do not stay stable when feedbackList changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused by a cast, which holds as long as only this adapter's
            // TextViews come back as convertView.
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            FeedbackItem item = feedbackList.get(position);
            // item.time and item.content are joined by a newline, so each row shows at least two
            // lines.
            view.setText(item.time + "\n" + item.content);
            return view;
        }
    }
}
