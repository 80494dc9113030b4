/*
 * Float animator listener whose end value is the owner's baseValue plus extraValue; for example,
 * 10 plus 4 gives 14.
 */
package unnamed;

final class TotalSizeCalculator extends FloatAnimatorListener {
    private BaseFabImpl owner2;

    TotalSizeCalculator(BaseFabImpl owner) {
        super(owner, (byte) 0);
        this.owner2 = owner;
    }

    @Override
    protected final float getEndValue() {
        return this.owner2.baseValue + this.owner2.extraValue;
    }
}
