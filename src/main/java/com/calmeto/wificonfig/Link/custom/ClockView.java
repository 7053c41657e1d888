/*
 * Draws a round gauge for an integer value on a 270° scale. Each unit turns the needle 2.7°, so 0
 * sits at 135° and 100 at 405° (that is, 45°), measured clockwise from the positive x axis.
 * Colours and sizes come from the ClockView attributes read in the constructor, and onMeasure then
 * derives the radii and four RectFs, all centred on the origin, from the measured size. onDraw
 * calls its helpers in a fixed order on one canvas with no save or restore between them, so each
 * helper starts from the translation and rotation the previous one left. setCompleteDegree
 * animates currentValue and redraws on every frame.
 */
package com.calmeto.wificonfig.Link.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.calmeto.smarthotwater.R;

public class ClockView extends View {

    private static final int DEAFAULT_TITLE_SIZE = 16;
    private RectF mRect;
    private RectF mInnerRect;
    private RectF mOuterRect;
    private RectF mPinRect;
    /**
     * Radius of the dial line, pulled in by half the stroke width so the stroke's outer edge lands
     * on radiusDial; it is set only in onMeasure.
     */
    private float mRealRadius;

    /********************paint properties********************/
    private Paint arcPaint;
    private Paint outerArcPaint;
    private Paint pointerPaint;
    private Paint pinArcPaint;
    private TextPaint titlePaint;

    /********************Color properties********************/
    private static final int DEFAULT_COLOR_LOWER = Color.parseColor("#7db8ff");//低温区间弧形颜色
    private static final int DEFAULT_COLOR_MIDDLE = Color.parseColor("#fed300");//中温区间弧形颜色
    private static final int DEFAULT_COLOR_HIGH = Color.parseColor("#FF6347");//高温区间弧形颜色
    private static final int DEFAULT_COLOR_OUTER = Color.parseColor("#66FFFF00");//外部圆弧的颜色
    private static final int DEFAULT_COLOR_PIN = Color.WHITE;
    private static final int DEFAULT_COLOR_ARC_LINE = Color.BLACK;

    private int colorDialLower;
    private int colorDialMiddle;
    private int colorDialHigh;
    private int colorOuterDial;
    private int colorPinDial;
    private int colorArcLine;

    /********************Font properties********************/
    private static final int DEFAULT_TEXT_SIZE_DIAL = 11;//刻度文本字体大小
    private static final int DEFAULT_VALUE_SIZE = 20;//数值字体大小
    private static final float DEFAULT_STROKE_WIDTH = 1.3f;//默认画笔宽度
    private static final float DEFAULT_STROKE_WIDTH_OUTER_ARC = 1.5f;//默认外弧线的宽度

    private float strokeWidthDial;//刻度画笔宽度
    private int textSizeDial;//刻度文本字体大小
    /**
     * Seeded from the radiusDial attribute, but onMeasure overwrites it with the measured
     * half-size minus 15dp, so the attribute only affects the wrap-content size.
     */
    private int radiusDial;//表盘半径
    private int outerRadiusDial;//外部设计圆弧的半径
    private String titleDial;//表盘标题
    private int titleDialSize;//表盘标题字体大小
    private int titleDialColor;//表盘标题颜色
    private Path pointerPath;//长指针
    private int valueTextSize;//数值字体大小

    /********************Pointer properties********************/
    private Paint.FontMetrics fontMetrics;

    /**
     * Value in gauge units; the draw code turns it into an angle of 135 + value × 2.7 degrees, and
     * nothing clamps it to 0–100, so 120 would point at 459°, past the end of the scale.
     */
    private int currentValue;//刻度值
    private int animPlayTime;//指针动画播放时间

    private static final int DEFAULT_RADIUS_DIAL = 100;
    private static final int DEFAULT_ANIM_PLAY_TIME = 2000;
    private static final int DEFAULT_COLOR_TITLE = Color.BLACK;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaint();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 初始化相关属性
     *
     * @param context：上下文参数
     * @param attrs：自定义属性集合
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClockView);
        colorDialLower = typedArray.getColor(R.styleable.ClockView_dialLower, DEFAULT_COLOR_LOWER);
        colorDialMiddle = typedArray.getColor(R.styleable.ClockView_dialMiddle, DEFAULT_COLOR_MIDDLE);
        colorDialHigh = typedArray.getColor(R.styleable.ClockView_dialHigh, DEFAULT_COLOR_HIGH);
        colorOuterDial = typedArray.getColor(R.styleable.ClockView_outerDial, DEFAULT_COLOR_OUTER);
        colorPinDial = typedArray.getColor(R.styleable.ClockView_pinDial, DEFAULT_COLOR_PIN);
        colorArcLine = typedArray.getColor(R.styleable.ClockView_mInnerDialLine, DEFAULT_COLOR_ARC_LINE);
        // getDimension returns pixels as a float and the int cast truncates; the fallbacks are
        // already pixel values from sp2px and dp2px.
        textSizeDial = (int) typedArray.getDimension(R.styleable.ClockView_dialTextSize, sp2px(DEFAULT_TEXT_SIZE_DIAL));
        strokeWidthDial = typedArray.getDimension(R.styleable.ClockView_dialWidth, dp2px(DEFAULT_STROKE_WIDTH));
        radiusDial = (int) typedArray.getDimension(R.styleable.ClockView_radiusDial, dp2px(DEFAULT_RADIUS_DIAL));
        titleDial = typedArray.getString(R.styleable.ClockView_dialTitle);
        if (titleDial == null) titleDial = "";
        titleDialSize = (int) typedArray.getDimension(R.styleable.ClockView_dialTitleSize, dp2px(DEAFAULT_TITLE_SIZE));
        titleDialColor = typedArray.getColor(R.styleable.ClockView_dialTitleColor, DEFAULT_COLOR_TITLE);
        valueTextSize = (int) typedArray.getDimension(R.styleable.ClockView_valueTextSize, dp2px(DEFAULT_VALUE_SIZE));
        animPlayTime = typedArray.getInt(R.styleable.ClockView_animPlayTime , DEFAULT_ANIM_PLAY_TIME);
        typedArray.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidthDial);

        outerArcPaint = new Paint();
        outerArcPaint.setAntiAlias(true);
        outerArcPaint.setStyle(Paint.Style.STROKE);
        outerArcPaint.setStrokeWidth(DEFAULT_STROKE_WIDTH_OUTER_ARC);

        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setTextSize(textSizeDial);
        pointerPaint.setTextAlign(Paint.Align.CENTER);
        // Metrics are read once here and stay valid because pointerPaint's text size is not
        // changed after this point.
        fontMetrics = pointerPaint.getFontMetrics();

        //表盘标题、数值绘笔
        titlePaint = new TextPaint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(false);

        pointerPath = new Path();

        pinArcPaint = new Paint();
        pinArcPaint.setAntiAlias(true);
        pinArcPaint.setStyle(Paint.Style.FILL);
    }



    /**
     * 设置自定义View的实际宽、高
     *
     * @param widthMeasureSpec  宽度参数
     * @param heightMeasureSpec 高度参数
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //外部设计圆弧的半径设置
        outerRadiusDial = radiusDial + dp2px(15);

        // For AT_MOST the natural size (outer diameter plus padding) is capped by the parent's
        // limit, for UNSPECIFIED it is used as is, and EXACTLY keeps the given size.
        if (widthMode != MeasureSpec.EXACTLY) {
            int roopWidth = outerRadiusDial * 2 + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) widthSize = Math.min(roopWidth, widthSize);
            else widthSize = roopWidth;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            int roopHeight = outerRadiusDial * 2 + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) heightSize = Math.min(roopHeight, heightSize);
            else heightSize = roopHeight;
        }

        setMeasuredDimension(widthSize, heightSize);

        // The dial uses the smaller content side so it fits both ways. Example at density 2 with
        // no padding and a 300×400 px measure: diameter 300, outerRadiusDial 150, radiusDial 150 −
        // 30 = 120, and with a 2 px stroke mRealRadius = 119.
        int diameter = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        //重新赋值
        outerRadiusDial = diameter / 2;
        radiusDial = outerRadiusDial - dp2px(15);
        mRealRadius = radiusDial - strokeWidthDial / 2;

        //取真实半径
        mRect = new RectF(-mRealRadius, -mRealRadius, mRealRadius, mRealRadius);
        // Coloured band rect, inset from mRect by half the stroke plus 5dp; in the example above
        // that is 119 − 1 − 10 = 108 px radius.
        mInnerRect = new RectF(-mRealRadius + strokeWidthDial / 2 + dp2px(5), -mRealRadius + strokeWidthDial / 2 + dp2px(5),
                mRealRadius - strokeWidthDial / 2 - dp2px(5), mRealRadius - strokeWidthDial / 2 - dp2px(5));
        // Glow ring rect, 15dp outside mRect (119 + 30 = 149 px in the example); the pin rect
        // below is a 3dp-radius circle at the centre.
        mOuterRect = new RectF(-mRealRadius - dp2px(15), -mRealRadius - dp2px(15), mRealRadius + dp2px(15), mRealRadius + dp2px(15));
        mPinRect = new RectF(-dp2px(3), -dp2px(3), dp2px(3), dp2px(3));
    }

    /**
     * 具体实现在画布上每个部件的绘制
     *
     * @param canvas：画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: drawArc moves the origin to the dial centre, drawPointerLine leaves the
        // canvas rotated, drawTitleDial undoes that rotation and drawPointer adds the needle
        // angle. Reordering or inserting a call shifts every later part.
        super.onDraw(canvas);

        //画刻度圆弧
        drawArc(canvas);

        //画刻度线
        drawPointerLine(canvas);

        //画表盘标题
        drawTitleDial(canvas);

        //画指针
        drawPointer(canvas);

        //画中心圆点
        drawPinArc(canvas);
    }

    /**
     * 画刻度圆弧
     */
    private void drawArc(Canvas canvas) {

        // Centre of the content square; all rects built in onMeasure are relative to this point.
        canvas.translate(getPaddingLeft() + outerRadiusDial,
                getPaddingTop() + outerRadiusDial);/*将画布移动到自定义View的中心点*/

        //画刻度圆弧(低温、中温、高温区间)
        arcPaint.setColor(colorDialLower);
        arcPaint.setStrokeWidth(dp2px(10));
        // The three bands split the 270° sweep as 54 + 135 + 81 degrees, which in gauge units (÷
        // 2.7) covers 0–20, 20–70 and 70–100.
        canvas.drawArc(mInnerRect, 135, 54, false, arcPaint);
        arcPaint.setColor(colorDialMiddle);
        arcPaint.setStrokeWidth(dp2px(10));
        canvas.drawArc(mInnerRect, 189, 135, false, arcPaint);
        arcPaint.setColor(colorDialHigh);
        arcPaint.setStrokeWidth(dp2px(10));
        canvas.drawArc(mInnerRect, 324, 81, false, arcPaint);

        arcPaint.setColor(colorArcLine);
        arcPaint.setStrokeWidth(strokeWidthDial);
        // Thin dial line over the full 270° scale, drawn with the attribute stroke width restored
        // after the 10dp bands.
        canvas.drawArc(mRect, 135, 270, false, arcPaint);

        //利用BlurMaskFilter设置画笔的外发光，并将View设置为软件渲染(构建外层圆弧)
        outerArcPaint.setColor(colorOuterDial);
        outerArcPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));
        // Full circle, so the glow ring also runs under the gap at the bottom of the dial.
        canvas.drawArc(mOuterRect, 0, 360, false, outerArcPaint);
    }

    /**
     * 画刻度线
     */
    private void drawPointerLine(Canvas canvas) {

        // Positions 0–100 are walked by rotating the canvas and drawing each tick along the
        // positive x axis. After 135° plus 101 steps of 2.7° the canvas is left turned 407.7°,
        // which is 47.7°, and drawTitleDial relies on that.
        canvas.rotate(135);/*以中心点顺时针旋转135(画出的第一个点的位置)*/

        for (int i = 0; i < 101; i++) {
            //每旋转2.7度一个刻度位置，共101个

            pointerPaint.setColor(colorArcLine);

            // Every 20th position (0, 20, …, 100) gets a long tick reaching stroke + 10dp inward
            // from radiusDial, other multiples of 10 get a short tick of stroke + 5dp, and the
            // rest draw nothing.
            if (i % 20 == 0) {//长刻度
                //画长刻度-stokeWidthDial
                pointerPaint.setStrokeWidth(dp2px(1.3f));
                canvas.drawLine(radiusDial, 0,
                        radiusDial - strokeWidthDial - dp2px(10), 0, pointerPaint);
                // Only positions 0 and 100 pass this test, so labels appear at the two ends of the
                // scale.
                if (i % 100 == 0) drawPointerText(canvas, i);
            } else if (i % 10 == 0) {//短刻度
                //画短刻度-stokeWidthDial
                pointerPaint.setStrokeWidth(dp2px(1.3f));
                canvas.drawLine(radiusDial, 0,
                        radiusDial - strokeWidthDial - dp2px(5), 0, pointerPaint);
            }

            canvas.rotate(2.7f);/*顺时针旋转2.7度*/
        }
    }

    /**
     * 从底部开始画刻度标注
     */
    private void drawPointerText(Canvas canvas, int currentDegree) {
        // Save and restore keep the label's translate and rotate from leaking into the tick loop's
        // running rotation.
        canvas.save();

        int offset = 10;
        // Moves inward along the tick direction past the long tick, plus half the label width, so
        // the label's centre sits at that point.
        canvas.translate((int) (radiusDial - strokeWidthDial - dp2px(offset + 11) -
                        pointerPaint.measureText(String.valueOf(currentDegree)) / 2), 0);
        // Cancels the loop's rotation: the 135 + i × 2.7 already applied plus 225 − i × 2.7 gives
        // 360°, so the label is drawn upright.
        canvas.rotate(180 + 45 - currentDegree * 2.7f);

        // 计算文字高度
        final float mFontHeight = fontMetrics.bottom - fontMetrics.top;
        // 计算文字baseline
        int offsetY = (int) (0 + mFontHeight / 2 - fontMetrics.bottom);
        // offsetY = height/2 − bottom places the baseline so the text box is vertically centred on
        // y = 0.
        canvas.drawText(String.valueOf(currentDegree), 0, offsetY, pointerPaint);

        canvas.restore();
    }

    /**
     * 画表盘标题
     */
    private void drawTitleDial(Canvas canvas) {

        titlePaint.setColor(titleDialColor);
        titlePaint.setTextSize(titleDialSize);

        // Brings the accumulated 47.7° back to 0°, so the title and value are drawn level with the
        // screen.
        canvas.rotate(-47.7f);/*表盘标题整体旋转的角度*/

        StaticLayout textLayout = new StaticLayout(titleDial, titlePaint, canvas.getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        // titlePaint is centre-aligned, so x = 0 centres the title; y uses integer division, so a
        // radiusDial of 120 puts it 40 px above the centre.
        canvas.drawText(titleDial, 0, -radiusDial / 3, titlePaint);

        titlePaint.setTextSize(valueTextSize);
        titlePaint.setColor(colorArcLine);

        // The value sits 4/5 of radiusDial below the centre (96 px for 120) in the arc-line
        // colour. titlePaint keeps that colour and size until drawPointer changes them.
        canvas.drawText(String.valueOf(currentValue) + "°C", 0, 4*radiusDial /5, titlePaint);
    }


    /**
     * 画指针
     */
    private void drawPointer(Canvas canvas) {
        // From the level canvas this turns the needle to the value's angle. The int cast
        // truncates: 33 gives 89.1 + 135 = 224.1, drawn at 224°.
        canvas.rotate((int) (currentValue * 2.7 + 135));
        // The needle is a four-point shape on the x axis: the tip is 12dp short of the dial line,
        // the widest point is 5dp either side of the centre, and the tail is 12 px behind the
        // centre.
        pointerPath.moveTo(radiusDial - strokeWidthDial - dp2px(12), 0);
        pointerPath.lineTo(0, -dp2px(5));
        pointerPath.lineTo(-12, 0);
        pointerPath.lineTo(0, dp2px(5));
        pointerPath.close();//封闭不完全的轮廓
        titlePaint.setColor(colorDialHigh);//更改画笔的属性再去画
        // titlePaint is used with its default fill style, so the shape is filled in the high-band
        // colour.
        canvas.drawPath(pointerPath, titlePaint);

    }

    /**
     * 画中心圆点
     */
    private void drawPinArc(Canvas canvas) {

        //画中心点
        pinArcPaint.setColor(colorPinDial);
        // Drawn last so the pin covers the needle's base.
        canvas.drawArc(mPinRect, 0, 360, true, pinArcPaint);

    }

    /**
     * 设置当前值(带动画)
     */
    public void setCompleteDegree(int completeDegree) {
        // Starts from the value currently shown, so the needle sweeps from where it is; each call
        // makes its own animator and does not cancel one that is already running.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentValue, completeDegree);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated int, and invalidate() schedules onDraw, which
                // reads currentValue for both the needle angle and the text.
                currentValue = ((int) (100 * ((int) animation.getAnimatedValue()) / 100));
                invalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Duration in milliseconds, taken from the animPlayTime attribute (2000 by default).
        valueAnimator.setDuration(animPlayTime);
        valueAnimator.start();
    }

    /**
     * dp转为px
     */
    protected int dp2px(float dp) {
        // The int cast truncates, so 1.3dp at density 2 gives 2.6 and returns 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * sp转为px
     */
    protected int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }



}
