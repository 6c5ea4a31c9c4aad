/*
 * An image view holding a Handler, its context, a start position of -1, fixed velocities and a
 * frame rate, plus a task whose only action is to invalidate the view to request a redraw.
 */
package com.example.marko.game1;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class AnimatedView extends AppCompatImageView {
    private Handler handler;
    private Context mContext;

    int x = -1;
    int y = -1;


    private int xVelocity = 10;
    private int yVelocity = 5;
    private final int FRAME_RATE = 30;

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        handler = new Handler();
    }

    private Runnable redrawTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

}
