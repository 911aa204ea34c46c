/*
 * Turns a touch on a view into one of four swipe callbacks: ACTION_DOWN stores the start point and
 * ACTION_UP compares it with the end point, letting the larger axis of movement pick the
 * direction.
 */
package ui.swipe;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class SwipeListener implements View.OnTouchListener {
    public View view;
    public SwipeCallback listener;
    public float downX;
    public float downY;
    public float upX;
    public float upY;

    public interface SwipeCallback {
        void onSwipeUp ();
        void onSwipeDown ();
        void onSwipeRight ();
        void onSwipeLeft ();
    }

    @Override
    public final boolean onTouch (final View v, final MotionEvent e) {
        switch ( e.getAction () ) {
            case MotionEvent.ACTION_DOWN: {
                downX = e.getX ();
                downY = e.getY ();
            } break;

            case MotionEvent.ACTION_UP: {
                upX = e.getX ();
                upY = e.getY ();

                final float deltaX = upX - downX;
                final float deltaY = upY - downY;

                // 1 = up, 2 = right, 3 = down, 4 = left
                int direction = 0;
                // Screen y grows downward, so downY > upY means the finger moved up; equal deltas
                // fall to the vertical branch. Example: down (100,100), up (40,110) gives deltaX
                // -60, deltaY 10, so left (4) once its length of about 61 exceeds the slop.
                if ( Math.abs ( deltaX ) > Math.abs ( deltaY ) ) direction = ( downX < upX ) ? 2 : 4;
                else direction = ( downY > upY) ? 1 : 3;
                // a tap, or a move within the touch slop, is no swipe
                if ( Math.hypot ( deltaX, deltaY ) < ViewConfiguration.get ( v.getContext () ).getScaledTouchSlop () ) direction = 0;

                if ( direction == 2 ) { listener.onSwipeRight (); }
                if ( direction == 4 ) { listener.onSwipeLeft (); }
                if ( direction == 1 ) { listener.onSwipeUp (); }
                if ( direction == 3 ) { listener.onSwipeDown (); }
            } break;
        }
        // Not consuming the event lets the view's own touch handling run as well.
        return false;
    }
}
