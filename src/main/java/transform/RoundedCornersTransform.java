/*
 * Only forwards radius. equals compares exact classes, so this never equals a base-class instance.
 */
package transform;

/**
 * Glide 圆角变换（同 transform.RoundedCornerTransform），radius 为圆角半径（像素）
 */
public class RoundedCornersTransform extends transform.RoundedCornerTransform {

    public RoundedCornersTransform(int radius) {
        super(radius);
    }
}
