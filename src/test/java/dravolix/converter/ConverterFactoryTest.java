/*
 * Checks the converters that ConverterFactory builds. Each test sets one value in one unit with
 * setValue and reads it back in other units with getResult, so one stored value serves every unit
 * of a converter. The tests cover plain scale factors, factors that are not whole numbers, the
 * heat converter's offsets in both directions, and the order in which getAllConverters returns the
 * converters.
 */
package dravolix.converter;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class ConverterFactoryTest {

    /**
     * Tolerance for results that are exact in decimal but may pick up rounding in binary
     * arithmetic.
     */
    private static final double EPSILON = 1E-9;

    @Test
    public void valueSetInOneUnitIsReadInTheOthers() {
        Converter<Double, Double> length = ConverterFactory.getLengthConverter();
        length.setValue("كيلو متر", 2.0);
        assertEquals(2000, length.getResult("متر"), EPSILON);
        assertEquals(200000, length.getResult("سنتمتر"), EPSILON);
        assertEquals(2000000, length.getResult("ملميتر"), EPSILON);
    }

    @Test
    public void inchAndSquareMileSlopesMakeOneBaseUnit() {
        Converter<Double, Double> length = ConverterFactory.getLengthConverter();
        length.setValue("متر", 1.0);
        assertEquals(39.37007874015748, length.getResult("بوصة"), EPSILON);
        Converter<Double, Double> area = ConverterFactory.getAreaConverter();
        area.setValue("ميل مربع", 1.0);
        // Only 0.01 is allowed here, because the expected square-metre figure is itself written
        // with two decimals.
        assertEquals(2589988.11, area.getResult("متر مربع"), 0.01);
    }

    @Test
    public void heatOffsetWorksBothWays() {
        Converter<Double, Double> heat = ConverterFactory.getHeatConverter();
        heat.setValue("سلسيز", 100.0);
        assertEquals(212, heat.getResult("فهرتهايت"), EPSILON);
        assertEquals(373.15, heat.getResult("كلفن"), EPSILON);
        // Setting a second unit must replace the stored value rather than add to it: 212 leads
        // back to 100, and the third reading stays 373.15.
        heat.setValue("فهرتهايت", 212.0);
        assertEquals(100, heat.getResult("سلسيز"), EPSILON);
        assertEquals(373.15, heat.getResult("كلفن"), EPSILON);
    }

    @Test
    public void allConvertersComeInTheirOrder() {
        List<String> names = new Vector<String>();
        for (Converter<Double, Double> converter : ConverterFactory.getAllConverters()) {
            names.add(converter.getName());
        }
        assertEquals(Arrays.asList("الأطوال", "المساحات", "تحويل سعات التخزين", "الحرارة",
                "السرعات", "الزمن", "الأحجام", "الأوزان"), names);
    }
}
