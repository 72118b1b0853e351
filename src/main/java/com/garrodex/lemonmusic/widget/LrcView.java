package com.garrodex.lemonmusic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrodex.lemonmusic.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows LRC lyrics: the line of the current play time in the middle, highlighted, with the lines
 * around it above and below. Without timed lines it shows the label ("暂无歌词").
 */
public class LrcView extends View {
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /** One timed line: start in milliseconds and its text. */
    public static class Line {
        public final long time;
        public final String text;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }

    private List<Line> lines = new ArrayList<>();
    private int current = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int currentColor;
    private final float lineHeight;
    private final String label;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, R.color.lrc_normal_text_color);
        currentColor = ContextCompat.getColor(context, R.color.lrc_current_text_color);
        paint.setTextSize(getResources().getDimension(R.dimen.lrc_text_size));
        paint.setTextAlign(Paint.Align.CENTER);
        lineHeight = paint.getTextSize() + getResources().getDimension(R.dimen.lrc_divider_height);
        label = context.getString(R.string.lrc_label);
    }

    /**
     * The timed lines of LRC text, sorted by time. A line may carry several time tags; tag
     * lines (ti, ar…) and lines without a time are left out. "[01:02.5]" is 62500 ms,
     * "[01:02.05]" 62050 ms.
     */
    public static List<Line> parse(String lrc) {
        List<Line> list = new ArrayList<>();
        if (TextUtils.isEmpty(lrc)) return list;
        for (String raw : lrc.split("\\r?\\n")) {
            Matcher m = TIME.matcher(raw);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                long ms = 0;
                if (m.group(3) != null) {
                    String f = (m.group(3) + "00").substring(0, 3);
                    ms = Long.parseLong(f);
                }
                times.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + ms);
                end = m.end();
            }
            String text = raw.substring(end).trim();
            for (long t : times) list.add(new Line(t, text));
        }
        Collections.sort(list, (a, b) -> Long.compare(a.time, b.time));
        return list;
    }

    /** Index of the line playing at time ms: the last one starting at or before it; -1 before the first. */
    public static int lineAt(List<Line> lines, long time) {
        int index = -1;
        for (int i = 0; i < lines.size() && lines.get(i).time <= time; i++) index = i;
        return index;
    }

    public void loadLrc(String lrc) {
        lines = parse(lrc);
        current = -1;
        invalidate();
    }

    public boolean hasLrc() {
        return !lines.isEmpty();
    }

    /** Moves the highlight to the line of time ms. */
    public void updateTime(long time) {
        int index = lineAt(lines, time);
        if (index != current) {
            current = index;
            invalidate();
        }
    }

    /** Text of the highlighted line ("" before the first, the label without lyrics). */
    public String getCurrentLine() {
        if (lines.isEmpty()) return label;
        return current < 0 ? "" : lines.get(current).text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float centre = getHeight() / 2f;
        if (lines.isEmpty()) {
            paint.setColor(normalColor);
            canvas.drawText(label, x, centre, paint);
            return;
        }
        int middle = Math.max(current, 0);
        for (int i = 0; i < lines.size(); i++) {
            float y = centre + (i - middle) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) continue;
            paint.setColor(i == current ? currentColor : normalColor);
            canvas.drawText(lines.get(i).text, x, y, paint);
        }
    }
}
