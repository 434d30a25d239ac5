/*
 * Pairs an integer index with a label string in two public fields.
 */
package com.milaren.weather.accurate.radar.forecast.weather;

public class WindLabel {

    public int index;
    public String label;

    public WindLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
