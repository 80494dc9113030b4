/*
 * A FloatAnimatorListener whose end value is always 0.
 */
package unnamed;

final class ZeroValueProvider extends FloatAnimatorListener {
	ZeroValueProvider(BaseFabImpl fab) {
		super(fab, (byte) 0);
	}

	@Override
	protected final float getEndValue() {
		return 0;
	}
}
