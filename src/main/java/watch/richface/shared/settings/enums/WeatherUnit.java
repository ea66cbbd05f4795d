package watch.richface.shared.settings.enums;

public enum WeatherUnit {
    CELSIUS("°C"),
    FAHRENHEIT("°F");

    private String shortCode;

    WeatherUnit(String shortCode){
        this.shortCode = shortCode;
    }

    public String getShortCode(){
        return shortCode;
    }

    /**
     * Exact match on the constant name. A null or unknown name gives CELSIUS.
     */
    public static WeatherUnit getUnitTimeByName(String name){
        for(WeatherUnit unit: values()){
            if(unit.name().equals(name)){
                return unit;
            }
        }

        return CELSIUS;
    }
}
