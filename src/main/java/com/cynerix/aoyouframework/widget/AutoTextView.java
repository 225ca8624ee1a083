/*
 * A TextSwitcher that swaps single-line TextViews with a vertical 3D flip: the outgoing text turns
 * about the horizontal axis while sliding away, and the new text turns in from the opposite edge.
 * The constructor reads a dimension attribute and then calls init. init registers this view as its
 * own ViewFactory, builds four Rotate3dAnimation instances and installs the upward pair as the in
 * and out animations. Each animation takes its pivot and its slide distance from half the
 * switcher's size.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cynerix.aoyouframework.R;

@SuppressWarnings("all")
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private float mHeight;

	private Rotate3dAnimation mInUp;
	private Rotate3dAnimation mOutUp;
	private Rotate3dAnimation mInDown;
	private Rotate3dAnimation mOutDown;

	private Context mContext;

	public AutoTextView(Context context) {
		// With null attrs, getDimension returns its 36 default unless the theme supplies a value;
		// mContext is already set by the delegated constructor.
		this(context,null);
		mContext = context;
	}
	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//读取auto3d中声明的属性
		TypedArray localTypedArray = context.obtainStyledAttributes(attrs, R.styleable.auto3d);
		//获取高度属性的值
		mHeight = localTypedArray.getDimension(16, 36.00f);
		// The TypedArray goes back to the system pool here and must not be read afterwards.
		localTypedArray.recycle();
		mContext = context;

		init();

	}
	/**
	 * Each flip lasts 800 ms and speeds up as it goes; fillAfter false lets the child return to an
	 * untransformed state once it finishes.
	 */
	private Rotate3dAnimation createAnim(float start, float end, boolean turnIn, boolean turnUp) {
		final Rotate3dAnimation rotation =
			new Rotate3dAnimation(start, end, turnIn, turnUp);
		rotation.setDuration(800);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	private void init() {
		// setFactory calls makeView at once to create the two children the switcher alternates
		// between, so mContext must be assigned before init runs.
		setFactory(this);

		// Incoming views turn from -90 to 0 degrees and outgoing views from 0 to 90, so at the
		// midpoint each is half turned from opposite sides; the down pair mirrors the signs.
		mInUp = createAnim(-90, 0, true, true);
		mOutUp = createAnim(0, 90, false, true);
		mInDown = createAnim(90, 0, true, false);
		mOutDown = createAnim(0, -90, false, false);
		setInAnimation(mInUp);
		setOutAnimation(mOutUp);
	}


	/**
	 * Each child the switcher requests is a 14sp single-line TextView with its end ellipsized and
	 * its color taken from a resource.
	 */
	public View makeView() {
		TextView t = new TextView(mContext);
		t.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		t.setSingleLine(true);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setTextSize(14);
		t.setTextColor(mContext.getResources().getColor(R.color.home_find_head));


		return t;
	}


	public class Rotate3dAnimation extends Animation {
		private final float mFromDegrees;

		private final float mToDegrees;


		private float mCenterX;


		private float mCenterY;


		private final boolean mTurnIn;


		private final boolean mTurnUp;


		private Camera mCamera;


		/**

		 *

		 * @param fromDegrees 旋转的开始角度。

		 * @param toDegrees 旋转的结束角度。

		 * @param turnIn true为翻转进入，

		 *  false为翻转出去。

		 * @param turnUp true为向上翻转，

		 *  false为向下翻转。

		 */


		public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean turnIn,
				boolean turnUp) {
			mFromDegrees = fromDegrees;
			mToDegrees = toDegrees;

			mTurnIn = turnIn;
			mTurnUp = turnUp;

		}

		/**
		* 初始化一些变量
		*/

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			mCamera = new Camera();
			// Animation has no size getters, so getHeight and getWidth resolve to the enclosing
			// AutoTextView; the pivot is the switcher's centre, found by integer division (height
			// 45 gives 22).
			mCenterY = getHeight() / 2;
			mCenterX = getWidth() / 2;
		}


		/**

		* 用来实现翻转效果。

		*/


		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {

			final float fromDegrees = mFromDegrees;

			// The angle is interpolated linearly: the in-up animation at interpolatedTime 0.5
			// gives -90 + 90 * 0.5 = -45 degrees.
			float degrees = fromDegrees
			+ ((mToDegrees - fromDegrees) * interpolatedTime);

			final float centerX = mCenterX;

			final float centerY = mCenterY;

			final Camera camera = mCamera;

			final int derection = mTurnUp ? 1 : -1;

			final Matrix matrix = t.getMatrix();

			// save and restore bracket the translate and rotate, so the shared Camera starts from
			// identity on every frame.
			camera.save();

			if (mTurnIn) {//翻转到View内

				// An incoming view starts offset by -direction * centerY and reaches 0 at the end;
				// with centerY 20, an upward flip and time 0.5, the offset is -10.
				camera.translate(0.0f, derection * mCenterY
				* (interpolatedTime - 1.0f), 0.0f);

			} else {//翻转到View外

				// An outgoing view starts at 0 and ends offset by direction * centerY, which
				// carries on the incoming view's motion.
				camera.translate(0.0f, derection * mCenterY * interpolatedTime,
				0.0f);

			}

			camera.rotateX(degrees);

			camera.getMatrix(matrix);

			camera.restore();

			// Shifting the centre to the origin before the camera matrix and back afterwards makes
			// the rotation pivot on the centre instead of the top-left corner.
			matrix.preTranslate(-centerX, -centerY);

			matrix.postTranslate(centerX, centerY);

		}

	}
}
