package watch.richface.androidwear.rotax.model;

/**
 * A point given as an offset from the watch centre, in unscaled units.
 */
public class Position {

    private float x;
    private float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
