// Stand-in for org.sufficientlysecure:html-textview, which no registry here serves.
// The app only declares it in a layout and finds it by id, so it is a plain TextView.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
