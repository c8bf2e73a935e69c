// Stand-in for the maker's engine: a tweenable number and its Universal Tween Engine accessor.
package info.u250.engine.tween;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

public class ValueAccessor implements TweenAccessor<ValueAccessor.AnimatedValue> {
	public static final int VALUE = 1;

	public static class AnimatedValue {
		static {
			Tween.registerAccessor(AnimatedValue.class, new ValueAccessor());
		}

		private float value;

		public float getValue() {
			return value;
		}

		public float get() {
			return getValue();
		}

		public void setValue(float value) {
			this.value = value;
		}

		public void set(float value) {
			setValue(value);
		}
	}

	@Override
	public int getValues(AnimatedValue target, int tweenType, float[] returnValues) {
		returnValues[0] = target.getValue();
		return 1;
	}

	@Override
	public void setValues(AnimatedValue target, int tweenType, float[] newValues) {
		target.setValue(newValues[0]);
	}
}
