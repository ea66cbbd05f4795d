/*
 * A fixed table filled in the constructor and read by name; an unknown name gives null.
 */
package watch.richface.androidwear.rotax.util;

import java.util.HashMap;
import java.util.Map;

import watch.richface.androidwear.rotax.model.Position;

/**
 * The layout: named positions as unscaled offsets from the watch centre.
 */
public class PositionUtil {

    private static final PositionUtil INSTANCE = new PositionUtil();

    private final Map<String, Position> positions = new HashMap<>();

    private PositionUtil() {
        // Offsets at scale 1 on a 454 face: top and bottom sit 115 above and below the centre,
        // left and right 155 to each side.
        positions.put("placeHolder_top", new Position(0, -115));
        positions.put("placeHolder_left", new Position(-155, 0));
        positions.put("placeHolder_right", new Position(155, 0));
        positions.put("placeHolder_bottom", new Position(0, 115));
        // Date uses the same offset as the top placeholder.
        positions.put("date", new Position(0, -115));
        positions.put("hourDigitalHour", new Position(-95, 15));
    }

    public static PositionUtil getInstance() {
        return INSTANCE;
    }

    public Position getPosition(String name) {
        return positions.get(name);
    }
}
