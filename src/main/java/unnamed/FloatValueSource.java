/*
 * Animator listener whose end value is the source's targetValue as it stands when getEndValue() is
 * called.
 */
package unnamed;

final class FloatValueSource extends FloatAnimatorListener {
    private BaseFabImpl source;

    FloatValueSource(BaseFabImpl source) {
        super(source, (byte)0);
        this.source = source;
    }

    @Override
    protected final float getEndValue() {
        return this.source.targetValue;
    }
}
