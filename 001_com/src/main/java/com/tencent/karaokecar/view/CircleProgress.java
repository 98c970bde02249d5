/*
 * Draws a circular progress ring: a full background circle in startColor, with an arc in endColor
 * on top that starts at twelve o'clock and sweeps clockwise in proportion to _current over _max.
 * onMeasure stores the measured width and derives the stroke from it, and onDraw uses only that
 * width, so the ring assumes a square view. Colours come from the GradientColorTextView attribute
 * set.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.karaokecar.R;

public class CircleProgress extends View {
	private float _width; // 控件宽度
	private int _current = 20; // 当前值
	private int _max = 100; // 最大值
	private RectF _rectF; // 绘制圆形用到的Rect，以View左上角为原点(0,0)，设定距离长宽的位置画圆
	private float _arcWidth = 35; // 圆弧粗细
	private Rect _rect;
	private int alpha = 0;
	private static final String TAG = "MyProgress";
    private int startColor = Color.BLACK;
    private int endColor = Color.BLACK;
	private Paint _paint = new Paint(); // 画笔工具

	public CircleProgress(Context context) {
		this(context, null);
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_paint.setAntiAlias(true);
		_rectF = new RectF();
		_rect = new Rect();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTextView);
        startColor = typedArray.getColor(R.styleable.GradientColorTextView_startColor, Color.BLACK);
        endColor = typedArray.getColor(R.styleable.GradientColorTextView_endColor, Color.BLACK);
        typedArray.recycle();
	}

	
	/**
	 * 设置当前进度
	 */
	public void SetCurrent(int current) {
		Log.i(TAG, "当前值：" + current + "，最大值：" + _max);
		_current = current;
		invalidate();
	}
	
	/**
	 * 设置最大进度
	 */
	public void SetMax(int max) {
		// Does not redraw; the new maximum shows on the next draw.
		this._max = max;
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		
		//画底圈
		_paint.setStyle(Paint.Style.STROKE); // 空心圆环
		_paint.setStrokeWidth(_arcWidth); // 笔刷粗细
		_paint.setColor(startColor); // 颜色
		_paint.setStrokeCap(Cap.ROUND);
		float _roundPoint = _width/2;
		// Both the circle radius and the arc rectangle sit arcWidth inside the edge, so the arc
		// lies on the background ring; width 200 gives stroke 20, radius 80 and a rect from 20 to
		// 180.
		canvas.drawCircle(_roundPoint, _roundPoint, _width/2-_arcWidth, _paint);
		
		_paint.setColor(endColor); // 颜色

		// 画圆弧
		_rectF.set(_arcWidth, _arcWidth, _width - _arcWidth, _width - _arcWidth); // 设置矩形
		// The sweep uses integer division: 20 of 100 gives 72 degrees, and a _max of zero throws
		// ArithmeticException.
		canvas.drawArc(_rectF, 270, 360 * _current / _max, false, _paint); // 绘制圆弧
		
		
		
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		_width = this.getMeasuredWidth(); // 获取宽度
		_arcWidth = _width * 0.1f; // 设置圆弧宽度为宽度的百分之十
	}

}
