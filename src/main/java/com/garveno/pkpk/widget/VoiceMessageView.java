/*
 * Custom view for recording and playing back a short voice message through a state machine held in
 * state. onMeasure sizes the view and centres everything on it, then calls initLayout to load
 * every bitmap, paint and hit area. Drawing and touch handling therefore need a measure pass to
 * have run first. onTouchEvent moves between states and drives VoiceMessageController, and onDraw
 * picks one draw routine for each state. The package-visible seconds, sweepAngle, signalLevel and
 * paused fields feed the draw routines, and reset zeroes them together with the recording.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garveno.pkpk.util.RecordResult;
import com.garveno.pkpk.util.VoiceMessageController;
import com.garveno.sjxyx.R;

public class VoiceMessageView extends View {

    /**
     * Optional callbacks; each one is checked for null before it is called.
     */
    private OnRecordCompletedListener recompletedListener;
    private OnRecordResetListener resetListener;
    private OnRecordErrorListener errorListener;

    private int width;
    private int height;
    private int centerX;
    private int centerY;
    /**
     * Result of the last stopRecording. It is null after reset, and it supplies the duration while
     * playing and the file path when play is pressed.
     */
    private RecordResult voiceMsg;

    /**
     * Drawing state, numbered as listed at onDraw. Touch handling and reset change it, and it is
     * package-visible.
     */
    int state = 0; // 初始状态
    private Paint hintPaint;
    private Paint arcPaint;
    private Paint timePaint;
    private RectF arcArea;

    /**
     * Top-left x and y of each signal bar. Indices 0 to 2 sit left of the icon and 3 to 5 sit
     * right of it.
     */
    private int[][] recordPositions = new int[6][2];
    private int[][] playPositions = new int[6][2];
    /**
     * Bitmap heights, used to centre each bar vertically on centerY.
     */
    private int[] recordHeights = new int[6];
    private int[] playHeights = new int[6];
    private Bitmap[] recordBitmaps = new Bitmap[6];
    private Bitmap[] playBitmaps = new Bitmap[6];

    private Bitmap runningBitmap; // 录音中图标
    private Bitmap stopBitmap; // 停止图标
    private Bitmap playBitmap; // 播放
    private Bitmap normalBitmap; // 按住录音

    private Paint toastPaint;
    private Bitmap toastBitmap;
    private int toastWidth;
    private int toastHeight;

    private int iconWidth;
    private int iconHeight;

    /**
     * Icon bounds centred on the view. Every state scales its main icon into this rect.
     */
    private Rect iconRect;

    private float hintTextSize = 45f;
    private float arcStrokeWidth = 8f;
    private int backgroundColor = Color.parseColor("#ffffff");
    private int hintColor = Color.parseColor("#8a000000");
    /**
     * Four colours for the sweep gradient on the playback arc.
     */
    private int colorStart = Color.parseColor("#72a825");
    private int colorMid1 = Color.parseColor("#8dcd2d");
    private int colorMid2 = Color.parseColor("#8dcf2e");
    private int colorEnd = Color.parseColor("#7fb92a");


    private Rect resetRect; // 重新录制图标
    private Bitmap resetBitmap; // 重新录制图标

    /**
     * Same bounds as iconRect, as floats for touch hit tests.
     */
    private RectF recordArea;
    /**
     * Same bounds as resetRect. It is null until the first measure pass.
     */
    private RectF resetArea;


    private VoiceMessageController recorder;

    private Handler handler; // 传给VoiceMessageController的handler

    private Context context;

    /**
     * Used when the view is created in code. The handler is built first because the controller
     * takes it.
     */
    public VoiceMessageView(Context context) {
        super(context);
        this.handler = new VoiceMessageHandler(this);
        this.context = context;
        recorder = new VoiceMessageController(context, handler);
    }

    /**
     * Layout inflation uses this constructor. Both set context and create the recorder, which
     * initLayout and onTouchEvent rely on.
     */
    public VoiceMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new VoiceMessageHandler(this);
        this.context = context;
        recorder = new VoiceMessageController(context, handler);
    }

    /**
     * EXACTLY and AT_MOST both take the full offered size, and UNSPECIFIED falls back to 500 px.
     * For example, wrap_content in a 1080 px parent arrives as AT_MOST 1080, so the view is 1080
     * wide.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = 500;
        }
        return result;
    }

    /**
     * Same rule as measureWidth: the offered size, or 500 when unspecified.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = 500;
        }
        return result;
    }

    /**
     * Horizontal step in px between neighbouring bars in a group.
     */
    private int signalSpacing = 20;

    /**
     * Loads the six recording-level bars and places them in two groups of three flanking the icon.
     * It reads iconWidth, centerX and centerY, so it only works after initLayout has set them.
     */
    private void loadRecordSignals() {
        Bitmap bmpSignal1 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal11);
        recordHeights[0] = bmpSignal1.getHeight();
        recordBitmaps[0] = bmpSignal1;

        Bitmap bmpSignal2 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal12);
        recordHeights[1] = bmpSignal2.getHeight();
        recordBitmaps[1] = bmpSignal2;

        Bitmap bmpSignal3 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal13);
        recordHeights[2] = bmpSignal3.getHeight();
        // Half of the third bar's width is the only bar width used for placement.
        int signalWidth = bmpSignal3.getWidth() / 2;
        recordBitmaps[2] = bmpSignal3;

        Bitmap bmpSignal4 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal14);
        recordHeights[3] = bmpSignal4.getHeight();
        recordBitmaps[3] = bmpSignal4;

        Bitmap bmpSignal5 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal15);
        recordHeights[4] = bmpSignal5.getHeight();
        recordBitmaps[4] = bmpSignal5;

        Bitmap bmpSignal6 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal16);
        recordHeights[5] = bmpSignal6.getHeight();
        recordBitmaps[5] = bmpSignal6;

        // With centerX 540, iconWidth 200, signalWidth 10 and spacing 20, the left bars get x =
        // 540-10-100-60 = 370, then 390 and 410. The right bars get x = 640, 660 and 680. Each
        // bar's y is centerY minus half its own height.
        int halfIconWidth = iconWidth / 2;
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 2; j++) {
                if (j == 0) {
                    if (i < 3) {
                        recordPositions[i][j] = centerX - signalWidth - halfIconWidth
                                - signalSpacing * (3 - i);
                    } else {
                        recordPositions[i][j] = centerX + halfIconWidth + signalSpacing * (i - 3);
                    }
                } else {
                    if (j == 1) {
                        recordPositions[i][j] = centerY - recordHeights[i] / 2;
                    }
                }
            }
        }

    }

    /**
     * Same placement as loadRecordSignals, for the six bars that idle and recording both draw
     * beside the icon.
     */
    private void loadPlaySignals() {
        Bitmap bmpSignal1 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal1);
        playHeights[0] = bmpSignal1.getHeight();
        playBitmaps[0] = bmpSignal1;

        Bitmap bmpSignal2 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal2);
        playHeights[1] = bmpSignal2.getHeight();
        playBitmaps[1] = bmpSignal2;

        Bitmap bmpSignal3 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal3);
        playHeights[2] = bmpSignal3.getHeight();
        int signalWidth = bmpSignal3.getWidth() / 2;
        playBitmaps[2] = bmpSignal3;

        Bitmap bmpSignal4 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal4);
        playHeights[3] = bmpSignal4.getHeight();
        playBitmaps[3] = bmpSignal4;

        Bitmap bmpSignal5 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal5);
        playHeights[4] = bmpSignal5.getHeight();
        playBitmaps[4] = bmpSignal5;

        Bitmap bmpSignal6 = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.signal6);
        playHeights[5] = bmpSignal6.getHeight();
        playBitmaps[5] = bmpSignal6;

        int halfIconWidth = iconWidth / 2;
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 2; j++) {
                if (j == 0) {
                    if (i < 3) {
                        playPositions[i][j] = centerX - signalWidth - halfIconWidth
                                - signalSpacing * (3 - i);
                    } else {
                        playPositions[i][j] = centerX + iconWidth / 2 + signalSpacing
                                * (i - 3);
                    }
                } else {
                    if (j == 1) {
                        playPositions[i][j] = centerY - playHeights[i] / 2;
                    }
                }
            }
        }

    }

    /**
     * Decodes every bitmap, builds every paint and derives every rect from the centre set by
     * onMeasure. It runs on each measure pass, so the bitmaps are decoded again each time.
     */
    private void initLayout() {
        normalBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.voice_normal);
        stopBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.voice_stop);
        runningBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.voice_running);
        playBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.voice_play);
        iconWidth = normalBitmap.getWidth();
        iconHeight = normalBitmap.getHeight();

        // Halves are integer, so an odd icon width loses a pixel: width 101 gives 50 on each side,
        // 100 in all.
        int left = centerX - iconWidth / 2;
        int top = centerY - iconHeight / 2;
        int right = centerX + iconWidth / 2;
        int bottom = centerY + iconHeight / 2;
        iconRect = new Rect(left, top, right, bottom);

        float recordAreaLeft = centerX - iconWidth / 2;
        float recordAreaTop = centerY - iconHeight / 2;
        float recordAreaRight = centerX + iconWidth / 2;
        float recordAreaBottom = centerY + iconHeight / 2;
        recordArea = new RectF(recordAreaLeft, recordAreaTop, recordAreaRight, recordAreaBottom);

        resetBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.voice_reset);
        int resetIconWidth = resetBitmap.getWidth();
        int resetIconHeight = resetBitmap.getHeight();
        // The reset icon's left edge sits 40 px inside the main icon's right edge, and its top
        // sits at the vertical centre. It therefore overlaps the lower right of the icon.
        int resetLeft = centerX + iconWidth / 2 - 40;
        int resetTop = centerY;
        int resetRight = centerX + iconWidth / 2 - 40 + resetIconWidth;
        int resetBottom = centerY + resetIconHeight;

        resetRect = new Rect(resetLeft, resetTop, resetRight, resetBottom);
        float resetAreaLeft = centerX + iconWidth / 2 - 40;
        float resetAreaTop = centerY;
        float resetAreaRight = centerX + iconWidth / 2 - 40 + resetIconWidth;
        float resetAreaBottom = centerY + resetIconHeight;
        resetArea = new RectF(resetAreaLeft, resetAreaTop, resetAreaRight, resetAreaBottom);

        toastBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.voice_toast);
        toastWidth = toastBitmap.getWidth();
        toastHeight = toastBitmap.getHeight();

        // White text for the seconds counter drawn on the recording toast.
        toastPaint = new Paint();
        toastPaint.setTextSize(25);
        toastPaint.setColor(Color.WHITE);

        hintPaint = new Paint();
        hintPaint.setTextSize(hintTextSize);
        hintPaint.setColor(hintColor);

        // White text for the duration shown under the centre while playing.
        timePaint = new Paint();
        timePaint.setTextSize(22);
        timePaint.setColor(Color.WHITE);

        // Round-capped stroke for the playback progress arc.
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        int[] colors = {
                colorStart,
                colorMid1,
                colorMid2,
                colorEnd
        };
        // Swept around the view centre, and null positions spread the four colours evenly around
        // the circle.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        arcPaint.setShader(sweepGradient);

        // sw_voice is decoded only to size the arc's box.
        Bitmap bmpRecording = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.sw_voice);
        int width = bmpRecording.getWidth();
        int height = bmpRecording.getHeight();

        // The box is the sw_voice bitmap's bounds widened by a stroke on the left and top, half a
        // stroke on the right and 3 px at the bottom. For a 200 by 200 bitmap at centre (540, 400)
        // with stroke 8, that gives left 433, top 292, right 644 and bottom 503.
        float arcLeft = centerX - width / 2 - arcStrokeWidth + 1;
        float arcTop = centerY - height / 2 - arcStrokeWidth;
        float arcRight = centerX + width / 2 + arcStrokeWidth / 2;
        float arcBottom = centerY + height / 2 + 3;
        arcArea = new RectF(arcLeft, arcTop, arcRight, arcBottom);
        // The signals are laid out last because they read iconWidth, set above.
        loadPlaySignals();
        loadRecordSignals();
    }

    /**
     * Idle shows the normal icon, the bars beside it and a hint.
     */
    private void drawIdle(Canvas canvas) {
        // 绘制正常时的图片
        canvas.drawBitmap(normalBitmap, null, iconRect, null);

        drawPlaySignals(canvas);

        // 绘制提示文字
        drawHint(canvas, "按住录音");
    }

    private void drawPlaySignals(Canvas canvas) {
        for (int i = 0; i < 6; i++) {
            canvas.drawBitmap(playBitmaps[i], playPositions[i][0],
                    playPositions[i][1], null);
        }
    }

    /**
     * Recording shows the running icon, both bar sets, and a toast above the icon with the elapsed
     * seconds.
     */
    private void drawRecording(Canvas canvas) {
        // 绘制录音中的图片
        canvas.drawBitmap(runningBitmap, null, iconRect, null);

        drawPlaySignals(canvas);

        drawRecordSignals(canvas);

        // The toast is centred on the icon's top edge, raised 10 px more. The seconds text
        // baseline sits 30 px below the toast's top.
        float top = centerY - iconHeight / 2 - toastHeight / 2 - 10;
        canvas.drawBitmap(toastBitmap, centerX - toastWidth / 2, top, null);

        // Two apostrophes follow the number, so 7 seconds reads 7''.
        String sec = seconds + "''";
        int secLeft = (int) toastPaint.measureText(sec);
        canvas.drawText(sec, centerX - secLeft / 2, top + 30,
                toastPaint);

        // 绘制提示文字
        drawHint(canvas, "松开结束录音");
    }

    /**
     * The cases fall through with no break. Level 3 draws the outer, middle and inner pairs, level
     * 2 the middle and inner, and level 1 only the inner pair next to the icon. Level 0 or any
     * other value draws none.
     */
    private void drawRecordSignals(Canvas canvas) {
        switch (signalLevel) {
            case 3:
                canvas.drawBitmap(recordBitmaps[0], recordPositions[0][0],
                        recordPositions[0][1], null);
                canvas.drawBitmap(recordBitmaps[5], recordPositions[5][0],
                        recordPositions[5][1], null);
            case 2:
                canvas.drawBitmap(recordBitmaps[1], recordPositions[1][0],
                        recordPositions[1][1], null);
                canvas.drawBitmap(recordBitmaps[4], recordPositions[4][0],
                        recordPositions[4][1], null);
            case 1:
                canvas.drawBitmap(recordBitmaps[2], recordPositions[2][0],
                        recordPositions[2][1], null);
                canvas.drawBitmap(recordBitmaps[3], recordPositions[3][0],
                        recordPositions[3][1], null);
            case 0:
                break;
        }
    }

    /**
     * Idle 0, Recording 1, Playing 2, PlayReady 3,
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The whole view is filled first, so each state paints on a clean background. A state
        // outside 0 to 3 leaves only the background.
        canvas.drawColor(backgroundColor);

        switch (state) {
            case 0:
                drawIdle(canvas);
                break;
            case 1:
                drawRecording(canvas);
                break;
            case 2:
                drawPlaying(canvas);
                break;
            case 3:
                drawPlayReady(canvas);
                break;
        }
    }

    /**
     * Ready shows the play icon, the reset icon overlapping it and a hint.
     */
    private void drawPlayReady(Canvas canvas) {
        // 绘制播放图片
        canvas.drawBitmap(playBitmap, null, iconRect, null);

        canvas.drawBitmap(resetBitmap, null, resetRect, null);

        // 绘制提示文字
        drawHint(canvas, "点击播放");
    }

    /**
     * Playing shows the stop icon, the reset icon, the duration under the centre and, unless
     * paused, the progress arc.
     */
    private void drawPlaying(Canvas canvas) {
        canvas.drawBitmap(stopBitmap, null, iconRect, null);
        canvas.drawBitmap(resetBitmap, null, resetRect, null);

        // Through touch handling, state 2 is reached only from 3, which follows stopRecording.
        // That sets voiceMsg here unless setVoiceMsg replaced it.
        if (voiceMsg.getDuration() != null) {
            String sec = voiceMsg.getDuration() + "''";

            int secLeft = (int) timePaint.measureText(sec);
            canvas.drawText(sec, centerX - secLeft / 2, centerY + 45, timePaint);
        }

        if (!paused) {
            // The arc starts at 0 degrees, the 3 o'clock position, and sweeps clockwise by
            // sweepAngle; 90 fills a quarter.
            canvas.drawArc(arcArea, 0, sweepAngle, false, arcPaint);
        }

        // 绘制提示文字
        drawHint(canvas, "点击停止");
    }

    /**
     * 绘制提示
     */
    private void drawHint(Canvas canvas, String text) {
        // Centres the hint horizontally, with its baseline 40 px above the bottom edge.
        float textLength = hintPaint.measureText(text);
        canvas.drawText(text, centerX - textLength / 2f, (height - 40),
                hintPaint);
    }

    /**
     * 重新布局
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size it records is replaced by the setMeasuredDimension call just after.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = measureWidth(widthMeasureSpec);
        height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The centre comes from the measured size, and initLayout derives every rect from it, so
        // it runs after this on each pass.
        centerX = width / 2;
        centerY = height / 2;
        initLayout();
    }

    /**
     * A press on the icon moves idle to recording, playing to ready, and ready to playing. Release
     * or cancel while recording stops it. Returning true for every event keeps the rest of the
     * gesture, including the release, coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();

        if (recordArea.contains(x, y) && action == MotionEvent.ACTION_DOWN) {
            if (state == 0) {
                state = 1; // 状态为录音
                invalidate();
                // State and redraw are set before the recorder starts.
                recorder.startRecording();
            } else if (state == 2) {
                state = 3;
                invalidate();
                recorder.stopPlaying();
            } else if (state == 3) {
                state = 2;
                invalidate();
                // With no file path, the view shows the playing state but nothing is started.
                if (voiceMsg.getFilePath() != null) {
                    recorder.startPlaying(voiceMsg.getFilePath());
                    paused = false;
                }
            }
        }
        // 重新录制的点击事件
        if (resetArea != null && resetArea.contains(x, y)
                && action == MotionEvent.ACTION_DOWN) {
            // Reset works only from ready or playing. It stops playback and drops the recording
            // before the listener is told.
            if (state == 3 || state == 2) {
                reset();
                if (resetListener != null) {
                    resetListener.onRecordReset();
                }
            }
        }
        // A release anywhere, or a cancelled gesture, ends recording, not only over the icon.
        if ((MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) && 1 == state) {
            // Ready is set first, and the completed listener runs before the result code is
            // checked, so it fires even when the recording then falls back to idle.
            state = 3;
            voiceMsg = recorder.stopRecording(); // 停止录音
            if (recompletedListener != null) {
                recompletedListener.onRecordCompleted();
            }
            int resultCode = voiceMsg.getResultCode();

            // Result codes 1 and 2 send the view back to idle and hand the result to the error
            // listener. Any other code leaves it ready to play.
            if (resultCode == 1 || resultCode == 2) {
                state = 0;
                if (errorListener != null) {
                    errorListener.onRecordError(voiceMsg);
                }
            }
            invalidate();
        }
        return true;
    }

    /**
     * Elapsed seconds shown on the recording toast.
     */
    int seconds;

    /**
     * Arc sweep in degrees while playing.
     */
    int sweepAngle;
    /**
     * Number of record bar pairs to draw, from 0 to 3.
     */
    int signalLevel;
    /**
     * Hides the playback arc when true. It is cleared when playback starts and on reset.
     */
    boolean paused;

    /**
     * Returns to idle, stops playback, drops the recording and clears progress, level and timer,
     * then redraws.
     */
    public void reset() {
        state = 0;
        voiceMsg = null;
        recorder.stopPlaying();
        sweepAngle = 0;
        signalLevel = 0;
        seconds = 0;
        paused = false;
        invalidate();
    }

    public OnRecordErrorListener getOnErrorListener() {
        return errorListener;
    }

    public void setOnErrorListener(OnRecordErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public OnRecordResetListener getOnRecResetListener() {
        return resetListener;
    }

    public void setOnRecResetListener(OnRecordResetListener resetListener) {
        this.resetListener = resetListener;
    }

    public OnRecordCompletedListener getOnRecompletedListener() {
        return recompletedListener;
    }

    public void setOnRecompletedListener(
            OnRecordCompletedListener recompletedListener) {
        this.recompletedListener = recompletedListener;
    }

    public RecordResult getVoiceMsg() {
        return voiceMsg;
    }

    /**
     * Replaces the recording used for playback and the duration text. It does not change state or
     * redraw.
     */
    public void setVoiceMsg(RecordResult voiceMsg) {
        this.voiceMsg = voiceMsg;
    }

}
