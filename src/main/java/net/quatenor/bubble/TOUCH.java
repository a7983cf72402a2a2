/*
 * Collects Android touch events into shared static arrays that game code polls. Init attaches one
 * TouchListener to a view and fixes the scale from view pixels to logic units. Each event then
 * appends samples through MultiTouch or SingleTouch, with the action, scaled X and scaled Y stored
 * at the same index. Samples pile up until clear() resets Point_Count, so the reader must call it
 * after using them. getTouchX and getTouchY read the newest sample.
 */
package net.quatenor.bubble;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("NewApi")
class TOUCH {
    //Touch Points
    public static int ACTION_UP = 1;
    public static int ACTION_DOWN = 2;
    public static int ACTION_DRAGGED = 3;
    /**
     * Capacity of the sample arrays; once Point_Count reaches it, new events are dropped until
     * clear().
     */
    public static int MAX_TOUCH_POINT = 1024; //Support multi touch
    public static int[] Point_Action = new int[MAX_TOUCH_POINT];
    public static int[] Point_X = new int[MAX_TOUCH_POINT];
    public static int[] Point_Y = new int[MAX_TOUCH_POINT];
    /**
     * Number of valid samples; entries at or above it are stale.
     */
    public static int Point_Count = 0;
    private static float Scale_X;
    private static float Scale_Y;
    private static View view;
    private static TouchListener Touch_Listener = new TouchListener();

    public static boolean Init(View v, int logic_width, int logic_height, int real_width, int real_height) {
        //Logic vs Real
        view = v;
        view.setOnTouchListener(Touch_Listener);
        // Scale maps view pixels to logic units: logic 320 over real 640 gives 0.5, so a touch at
        // x=100 is stored as 50. A zero real size gives an infinite or NaN scale.
        Scale_X = (float) logic_width / real_width;
        Scale_Y = (float) logic_height / real_height;
        return true;
    }

    public static boolean Init(View v, float sx, float sy) {
        view = v;
        view.setOnTouchListener(Touch_Listener);
        Scale_X = sx;
        Scale_Y = sy;
        return true;
    }

    public static boolean Init(View v) {
        view = v;
        view.setOnTouchListener(Touch_Listener);
        Scale_X = 1;
        Scale_Y = 1;
        return true;
    }

    public static int getTouchX() {
        // Returns -1 when no sample is buffered, otherwise the X of the last one appended.
        return (Point_Count == 0 ? -1 : Point_X[Point_Count - 1]);
    }

    public static int getTouchY() {
        return (Point_Count == 0 ? -1 : Point_Y[Point_Count - 1]);
    }

    public static void clear() {//Remember Clear for next
        Point_Count = 0;
    }

    static void SingleTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits, so the pointer variants can be compared with the
        // plain action constants.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        int index = Point_Count;
        // Like MultiTouch, stops at the array end when samples are not cleared.
        if (index == MAX_TOUCH_POINT) {
            return;
        }
        Point_Count++;
        // Actions outside the mapped ones keep their raw masked code here.
        Point_Action[index] = action;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            Point_Action[index] = ACTION_DOWN;
        } else if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_POINTER_UP ||
                action == MotionEvent.ACTION_CANCEL) {
            Point_Action[index] = ACTION_UP;
        } else if (action == MotionEvent.ACTION_MOVE) {
            Point_Action[index] = ACTION_DRAGGED;
        }

        // The cast truncates toward zero after scaling, so 99.9 at scale 1 stores 99.
        Point_X[index] = (int) (event.getX() * Scale_X);
        Point_Y[index] = (int) (event.getY() * Scale_Y);
    }

    static void MultiTouch(View v, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Index of the pointer that went down or up; it is 0 for a plain ACTION_DOWN or ACTION_UP.
        int Pointer_Index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        int Pointer_Count = event.getPointerCount();
        int index = Point_Count;
        // A move adds one sample per pointer, so three fingers give three samples; the index bound
        // stops writing at the array end.
        for (int i = 0; i < Pointer_Count && index < MAX_TOUCH_POINT; i++) {
            //Only moves report every pointer, other actions only the acting one
            if (action != MotionEvent.ACTION_MOVE && i != Pointer_Index) {
                continue;
            }
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                Point_Action[index] = ACTION_DOWN;
            } else if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_POINTER_UP ||
                    action == MotionEvent.ACTION_CANCEL) {
                Point_Action[index] = ACTION_UP;
            } else if (action == MotionEvent.ACTION_MOVE) {
                Point_Action[index] = ACTION_DRAGGED;
            }

            Point_X[index] = (int) (event.getX(i) * Scale_X);
            Point_Y[index] = (int) (event.getY(i) * Scale_Y);
            index++;
        }
        // Written once after the loop, so when the buffer fills, the remaining pointers go
        // unrecorded.
        Point_Count = index;
    }

    static class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //Calculate Touch Point
            if (SYSTEM.GetVersion() >= 5) {
                TOUCH.MultiTouch(v, event);
            } else {
                TOUCH.SingleTouch(v, event);
            }
            // Returning true consumes the event, so the view keeps receiving the rest of the
            // gesture.
            return true;
        }
    }
}
