// Stand-in for the TimelineView library (not served here): a View that draws its marker and the
// lines above (start) and below (end) it, with the members this app calls.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    /** Line types: a first row has no start line, a last row no end line, a lone row neither. */
    public static final int NORMAL = 0, START = 1, END = 2, ONLY_ONE = 3;

    private final Paint startLine = new Paint();
    private final Paint endLine = new Paint();
    private Drawable marker;
    private int markerSize = 25;
    private boolean showStartLine = true;
    private boolean showEndLine = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 2 * getResources().getDisplayMetrics().density;
        startLine.setStrokeWidth(width);
        endLine.setStrokeWidth(width);
        startLine.setColor(Color.GRAY);
        endLine.setColor(Color.GRAY);
    }

    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLY_ONE;
        if (position == 0) return START;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    public void initLine(int viewType) {
        showStartLine = viewType == NORMAL || viewType == END;
        showEndLine = viewType == NORMAL || viewType == START;
        invalidate();
    }

    public Drawable getMarker() {
        return marker;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    /** The marker's width and height, in dp. */
    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
        invalidate();
    }

    public void setStartLineColor(int color, int viewType) {
        startLine.setColor(color);
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        endLine.setColor(color);
        initLine(viewType);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        float radius = markerSize * getResources().getDisplayMetrics().density / 2f;
        if (showStartLine) canvas.drawLine(x, 0, x, y - radius, startLine);
        if (showEndLine) canvas.drawLine(x, y + radius, x, getHeight(), endLine);
        if (marker != null) {
            marker.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            marker.draw(canvas);
        }
    }
}
