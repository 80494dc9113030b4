package ir.syvovel.ren.infra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class GifImageView extends View {


    private InputStream inputStream; // Input stream for gif
    private Movie movie; // Movie object for gif
    private int movieWidth;
    private int movieHeight;
    private long startTime; // Store the starting time
    private Context context;

    public GifImageView(Context context) {
        super(context);
        this.context = context;
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Use this tag to set the gif to use in XML
        if (attrs.getAttributeName(1).equals("background")) {
            // Only the attribute at index 1 is checked. Its value is expected as '@' followed by a
            // decimal resource id, and substring(1) removes the '@' before parsing.
            setGifImageResource(Integer.parseInt(attrs.getAttributeValue(1).substring(1)));
        }
    }

    private void decodeMovie() {

        setFocusable(true);
        movie = Movie.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException ignored) {
        }
        movieWidth = movie != null ? movie.width() : 0;
        movieHeight = movie != null ? movie.height() : 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is 0×0 until a GIF is decoded. requestLayout in decodeMovie triggers a new measure.
        this.setMeasuredDimension(movieWidth, movieHeight);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();

        //startTime是0，证明是第一次执行onDraw，则将startTime的值设成now，执行第一次的刷页面操作
        if (startTime == 0) {
            // startTime is set on the first draw, so playback starts from the first frame shown.
            startTime = now;
        }

        if (movie != null) {
            // duration() is the length of one loop; fall back to 1000 ms when it is 0
            int dur = movie.duration();
            if (dur == 0) {
                dur = 1000;
            }
            // The elapsed time wraps around one loop. For example, with dur 2000 and 4500 ms
            // elapsed, the frame at 500 ms is drawn.
            int relTime = (int) ((now - startTime) % dur);
            movie.setTime(relTime);
            movie.draw(canvas, 0, 0);
            // Invalidating on every draw keeps the animation running for as long as a movie is
            // set.
            this.invalidate(); //View的方法，导致View重画，进而调用onDraw
        }
    }


    /**
     * Set the gif image to the given resource image
     *
     * @param resourceId raw resource of the gif
     */
    public void setGifImageResource(int resourceId) {

            inputStream = context.getResources().openRawResource(resourceId);
            decodeMovie();
    }
    public void setGifImageUri(Uri uri) {
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            decodeMovie();
        } catch (FileNotFoundException e) {
        }
    }
}
