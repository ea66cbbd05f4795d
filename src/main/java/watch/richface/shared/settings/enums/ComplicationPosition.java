package watch.richface.shared.settings.enums;

/**
 * The complication slots of the face. The ordinal is the slot's complication id.
 */
public enum ComplicationPosition {
    TOP("top"),
    LEFT("left"),
    RIGHT("right"),
    BOTTOM("bottom");

    private String keyValue;

    ComplicationPosition(String keyValue){
        this.keyValue = keyValue;
    }

    public String getKeyValue(){
        return keyValue;
    }
}
