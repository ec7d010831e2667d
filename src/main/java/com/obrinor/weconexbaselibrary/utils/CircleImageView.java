/*
 * Draws the current image as an anti-aliased circle, optionally ringed by a stroked border. Every
 * image setter and every size change turns the image into a Bitmap and calls setupShader.
 * setupShader builds a clamped BitmapShader, recomputes the image and border radii from the view
 * size and border width, and has updateShaderMatrix scale and centre the bitmap in CENTER_CROP
 * fashion. onDraw then only paints two circles with the prepared paints. The ready and
 * pendingSetup flags hold back any setup requested before initView has run, and the scale type
 * stays fixed at CENTER_CROP.
 */
package com.obrinor.weconexbaselibrary.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.obrinor.jscizizen.R;

/**
 * 圆形头像View,可以通过{@link #setBorderWidth}和{@link #setBorderColor}设置边框和边框颜色
 */
public class CircleImageView extends AppCompatImageView {
	/**
	 * initView applies this through super.setScaleType, because this class's own setScaleType
	 * override only validates its argument.
	 */
	private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

	private static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

	private static final int FLAG_SET = 1;

	private static final int FLAG_CLEAR = 0;

	private static final int NO_COLOR = Color.WHITE;

	private final RectF drawableRect = new RectF();

	private final RectF viewRect = new RectF();

	private final Matrix shaderMatrix = new Matrix();

	private final Paint imagePaint = new Paint();

	private final Paint borderPaint = new Paint();

	private int borderColor = NO_COLOR;

	private int borderWidth = 0;

	private Bitmap bitmap;

	private BitmapShader shader;

	private int bitmapWidth;

	private int bitmapHeight;

	private float radius;

	/**
	 * This is the radius of the border stroke's centre line, and the stroke is borderWidth wide,
	 * so the stroke's outer edge touches the shorter side of the view.
	 */
	private float borderRadius;

	/**
	 * Field initializers run only after the superclass constructor returns. An overridden image
	 * setter called during that constructor therefore finds ready false and only records
	 * pendingSetup.
	 */
	private boolean ready;

	private boolean pendingSetup;

	public CircleImageView(Context context) {
		super(context);

		initView();
	}

	private void initView() {

		super.setScaleType(DEFAULT_SCALE_TYPE);
		ready = true;

		// Replays any setup requested before construction finished, now that drawableRect,
		// viewRect and the paints exist.
		if (pendingSetup) {
			setupShader();
			pendingSetup = false;
		}
	}

	/**
	 * 初始化圆形图像的着色器和画笔
	 */
	private void setupShader() {
		// Before initView runs, final fields such as drawableRect can still be null, so only the
		// request is remembered.
		if (!ready) {
			pendingSetup = true;
			return;
		}

		// There is no bitmap when no image is set or when conversion ran out of memory, so there
		// is nothing to build.
		if (bitmap == null) {
			return;
		}

		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		imagePaint.setAntiAlias(true);
		imagePaint.setShader(shader);

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		bitmapHeight = bitmap.getHeight();
		bitmapWidth = bitmap.getWidth();

		viewRect.set(0, 0, getWidth(), getHeight());
		// Example: a 100x80 view with borderWidth 4 gives borderRadius min(38, 48) = 38. The 4 px
		// stroke then spans radii 36 to 40, and its outer edge meets the 80 px side.
		borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);
		drawableRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
		// In the same example drawableRect runs 4..96 by 4..76 (92x72), so radius = 36. That is
		// exactly the stroke's inner edge, leaving no gap between the image and the border.
		radius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);
		// Before layout the size is 0, and onSizeChanged repeats this setup once the real size is
		// known.
		updateShaderMatrix();
		invalidate();
	}

	/**
	 * 按CENTER_CROP方式等比缩放并居中位图，计算着色器矩阵
	 */
	private void updateShaderMatrix() {

		float scale;
		float dx = 0;
		float dy = 0;

		// Resets to identity so that repeated calls don't compound earlier scales.
		shaderMatrix.set(null);

		// Compares aspect ratios by cross-multiplying. The test is true when the bitmap is
		// relatively wider than the target, so height sets the scale and the sides are cropped.
		if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
			scale = drawableRect.height() / (float) bitmapHeight;
			// Example: a 200x100 bitmap into 92x72 gives scale 0.72, a scaled width of 144 and dx
			// = (92 - 144) / 2 = -26.
			dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
		} else {
			scale = drawableRect.width() / (float) bitmapWidth;
			dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
		}

		shaderMatrix.setScale(scale, scale);
		// The offset is shifted by borderWidth because drawableRect starts there, not at the view
		// origin. With dx = -26 and borderWidth 4, the x shift is -25 + 4 = -21, since the int
		// cast truncates toward zero.
		shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
		shader.setLocalMatrix(shaderMatrix);
	}

    /**
     * 获取边框颜色
     * @return 边框颜色
     */
	public int getBorderColor() {
		return borderColor;
	}

    /**
     * 获取边框宽度
     * @return 边框宽度
     */
	public int getBorderWidth() {
		return borderWidth;
	}

	/**
	 * 此控件不支持任何缩放类型。 
	 * 它是经常作为圆形图像显示，所以一直使用CENTER_CROP。
	 * @return 永远返回 CENTER_CROP
	 */
	@Override
	public ScaleType getScaleType() {
		return DEFAULT_SCALE_TYPE;
	}

    /**
     * 此控件不支持任何缩放类型。 只支持CENTER_CROP类型。 除此之外抛出异常。
     */
	@Override
	public void setScaleType(ScaleType scaleType) {
		// Accepting CENTER_CROP does nothing further, because initView already set it on the
		// superclass.
		if (scaleType != DEFAULT_SCALE_TYPE) {
			throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() == null) {
			return;
		}
		// Centred on the view, which is also the centre of drawableRect, so the shader and the
		// circle line up.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, imagePaint);
		if(borderWidth!=0){
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setupShader();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

		// Attribute index 1 is read as the border width in pixels (default 0), and index 0 as the
		// border colour (default white).
		borderWidth = a.getDimensionPixelSize(1, 0);
		borderColor = a.getColor(0, NO_COLOR);

		a.recycle();

		initView();
	}

    /**
     * 设置边框颜色。
	 * @param borderColor 边框颜色
	 */
	public void setBorderColor(int borderColor) {
		if (borderColor == this.borderColor) {
			return;
		}

		this.borderColor = borderColor;
		// Only the paint colour changes; the radii and matrix stay valid, so invalidate is enough.
		borderPaint.setColor(this.borderColor);
		invalidate();
	}

	/**
	 * 设置边框宽度，如果是0不会显示。
	 * @param borderWidth  边框大小
	 */
	public void setBorderWidth(int borderWidth) {
		if (borderWidth == this.borderWidth) {
			return;
		}

		this.borderWidth = borderWidth;
		// Width affects both radii and the matrix offset, so the whole setup reruns.
		setupShader();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bitmap = bm;
		setupShader();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		bitmap = getBitmapFromDrawable(drawable);
		setupShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		bitmap = getBitmapFromDrawable(getDrawable());
		setupShader();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		bitmap = getBitmapFromDrawable(getDrawable());
		setupShader();
	}

	/**
	 * Returns a BitmapDrawable's own bitmap; otherwise it renders the drawable into a new
	 * ARGB_8888 bitmap of its intrinsic size. It returns null for null input or when allocation
	 * runs out of memory.
	 */
	private Bitmap getBitmapFromDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		}

		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		try {
			Bitmap bitmap;
			// ColorDrawable and other drawables without an intrinsic size get a 1x1 bitmap, and the
			// CLAMP shader stretches it into a solid fill.
			if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
					|| drawable.getIntrinsicHeight() <= 0) {
				bitmap = Bitmap.createBitmap(1, 1, DEFAULT_BITMAP_CONFIG);
			} else {
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
						DEFAULT_BITMAP_CONFIG);
			}

			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}
