package tables;

import com.welrovan.android13.R;

/** DownLoadButton's styled attributes: 0 complete background, 1 progress fill, 2 normal background, 3 label colour. */
public final class ButtonAttrs {
    public static final int[] styleable = R.styleable.DownLoadButton;
}
