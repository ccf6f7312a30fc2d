// Stand-in for the DrawBoard library's view (com.king.drawboard, in the whiteboard's fork that no
// registry serves): a View that draws with the finger onto a bitmap canvas. Only the members the app
// calls; the undo, redo and clear handlers work on its public fields directly.
package com.king.drawboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;

import drawing.DrawAction;

public class DrawBoardView extends View {

    /** Told after each finished draw, after an undo (b) and after a redo (a). */
    public interface OnDrawListener {
        void a(LinkedList<DrawAction> drawList);

        void b(LinkedList<DrawAction> drawList);

        void onDraw();
    }

    /** Canvas of the drawing layer; finished actions are drawn onto it. */
    public Canvas p;
    /** Finished actions, oldest first. */
    public LinkedList<DrawAction> i0 = new LinkedList<>();
    /** All actions that redo can bring back. */
    public ArrayList<DrawAction> j0 = new ArrayList<>();
    /** True after an undo, until the next draw. */
    public boolean k0;
    /** Whether there is something to undo. */
    public boolean t0;
    /** Whether there is something to redo. */
    public boolean u0;
    public OnDrawListener v0;

    private Bitmap layer;
    private int drawMode = 1;
    private int paintColor = Color.BLACK;
    private float lineStrokeWidth = 10f;
    private float eraserStrokeWidth = 10f;
    private String drawText;
    private float drawTextSize = 40f;
    private Bitmap drawBitmap;
    private Action current;

    public DrawBoardView(Context context) {
        this(context, null);
    }

    public DrawBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layer = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        p = new Canvas(layer);
    }

    public void setDrawMode(int mode) {
        drawMode = mode;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setLineStrokeWidth(float width) {
        lineStrokeWidth = width;
    }

    public void setEraserStrokeWidth(float width) {
        eraserStrokeWidth = width;
    }

    public void setEraserStrokeWidth(int width) {
        setEraserStrokeWidth((float) width);
    }

    public void setDrawText(String text) {
        drawText = text;
    }

    public void setDrawTextSize(float size) {
        drawTextSize = size;
    }

    public void setDrawBitmap(Bitmap bitmap) {
        drawBitmap = bitmap;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        v0 = listener;
    }

    /** A copy of the board on white, the size of the view. */
    public Bitmap getImageBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(layer, 0, 0, null);
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        p = new Canvas(layer);
        for (DrawAction action : i0) {
            action.draw(p);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(layer, 0, 0, null);
        if (current != null && current.mode != 9) {
            current.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = newAction(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.moveTo(x, y);
                    // Erasing shows at once on the layer; drawing the grown path again is harmless.
                    if (current.mode == 9) {
                        current.draw(p);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.moveTo(x, y);
                    finish(current);
                    current = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private Action newAction(float x, float y) {
        if (drawMode == 7 && (drawText == null || drawText.isEmpty())) {
            return null;
        }
        if (drawMode == 8 && drawBitmap == null) {
            return null;
        }
        Action action = new Action(drawMode, x, y);
        Paint paint = action.paint;
        paint.setAntiAlias(true);
        paint.setColor(paintColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (drawMode == 9) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(eraserStrokeWidth);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else if (drawMode == 7) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(drawTextSize);
            action.text = drawText;
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineStrokeWidth);
        }
        action.bitmap = drawBitmap;
        return action;
    }

    /** Adds a finished action to the board and the lists. */
    private void finish(DrawAction action) {
        action.draw(p);
        i0.add(action);
        if (k0) {
            j0.clear();
            j0.addAll(i0);
            u0 = false;
            k0 = false;
        } else {
            j0.add(action);
        }
        t0 = true;
        if (v0 != null) {
            v0.onDraw();
        }
        invalidate();
    }

    /** One stroke, shape, text or stamp. */
    private static final class Action extends DrawAction {
        final int mode;
        final Paint paint = new Paint();
        final Path path = new Path();
        final float startX;
        final float startY;
        float endX;
        float endY;
        String text;
        Bitmap bitmap;

        Action(int mode, float x, float y) {
            this.mode = mode;
            startX = x;
            startY = y;
            endX = x;
            endY = y;
            path.moveTo(x, y);
        }

        void moveTo(float x, float y) {
            path.lineTo(x, y);
            endX = x;
            endY = y;
        }

        @Override
        public void draw(Canvas canvas) {
            float left = Math.min(startX, endX);
            float top = Math.min(startY, endY);
            float right = Math.max(startX, endX);
            float bottom = Math.max(startY, endY);
            switch (mode) {
                case 3:
                    canvas.drawLine(startX, startY, endX, endY, paint);
                    break;
                case 4:
                    canvas.drawRect(left, top, right, bottom, paint);
                    break;
                case 5:
                    canvas.drawOval(left, top, right, bottom, paint);
                    break;
                case 7:
                    canvas.drawText(text, endX, endY, paint);
                    break;
                case 8:
                    canvas.drawBitmap(bitmap, endX - bitmap.getWidth() / 2f, endY - bitmap.getHeight() / 2f, null);
                    break;
                default:
                    canvas.drawPath(path, paint);
                    break;
            }
        }

        @Override
        public int getType() {
            switch (mode) {
                case 9:
                    return 1;
                case 3:
                case 4:
                case 5:
                    return 4;
                case 7:
                    return 7;
                case 8:
                    return 6;
                default:
                    return 3;
            }
        }
    }
}
