/*
 * Holds one chart bar: numeric x and y values, a legend for each axis, and a display string. Only
 * the display string can change after construction.
 */
package watch.richface.androidwear.rotax.util;

public class BarData {

    private float yValue;
    private float xValue;
    private String xLegend;
    private String yLegend;
    private String formattedValue;


    /**
     * The parameter order differs from the field order: y value, formatted text, x value, x
     * legend, y legend.
     */
    public BarData(float yValue, String formattedValue,float xValue, String xLegend, String yLegend) {
        this.yValue = yValue;
        this.formattedValue = formattedValue;
        this.xValue = xValue;
        this.xLegend = xLegend;
        this.yLegend = yLegend;
    }

    public float getyValue() {
        return yValue;
    }

    public float getxValue() {
        return xValue;
    }

    public String getxLegend() {
        return xLegend;
    }

    public String getyLegend() {
        return yLegend;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    /**
     * The only mutator; the numbers and legends stay as constructed.
     */
    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }
}
