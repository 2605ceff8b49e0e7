// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework): only the members supei calls.
package cn.qqtheme.framework.widget;

/**
 * Here WheelView holds only DividerConfig and is not a view, unlike AndroidPicker's WheelView
 * widget.
 */
public class WheelView {

    public static class DividerConfig {
        public int color;
        public int alpha = 255;
        public float ratio;

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }
    }
}
