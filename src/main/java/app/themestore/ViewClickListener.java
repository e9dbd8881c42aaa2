package app.themestore;

import android.view.View;

import com.welrovan.theme.store.DownLoadButton;

/**
 * Click listener picked by mode. Mode 7: target is a DownLoadButton, whose listener gets the click.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ViewClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 7:
            default: {
                DownLoadButton button = (DownLoadButton) target;
                if (button.listener != null) {
                    button.listener.onDownloadClick(button.state);
                }
                break;
            }
        }
    }
}
