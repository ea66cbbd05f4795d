/*
 * Distance units, each carrying the short label drawn after a distance value.
 */
package watch.richface.shared.settings.enums;

public enum DistanceUnit {
    KM("km"),
    MILES("mi");

    private String shortCode;

    DistanceUnit(String shortCode){
        this.shortCode = shortCode;
    }

    public String getShortCode(){
        return shortCode;
    }
}
