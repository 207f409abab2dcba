/*
 * Builds eight converters of doubles, one per quantity, each from linear formulas where encode is
 * base times slope plus offset. In each converter exactly one formula has slope 1 and no offset,
 * so its field shows the stored base value unchanged. For the other offset-free formulas, the
 * slope is how many of that unit equal one base unit. Every factory call creates new converters,
 * so no two callers share a base value.
 */
package dravolix.converter;

import java.util.List;
import java.util.Vector;

/**
 *
 * @see Converter
 */
public class ConverterFactory {

    /**
     * Only the static factory methods are offered, so no instance is ever made.
     */
    private ConverterFactory() {

    }

    /**
     * encode gives base * slope + offset, and decode reverses it. For Fahrenheit (1.8, 32), 100
     * encodes to 212 and 212 decodes to 100. Decode divides by slope, so slope must be nonzero.
     */
    private static class MyDoubleFormula implements Formula<Double, Double> {

        String name;
        double slope, offset;

        /**
         * Offset-free form, so encode is a plain scaling by slope.
         */
        MyDoubleFormula(String name, double slope) {
            this(name, slope, 0);
        }

        MyDoubleFormula(String name, double slope, double offset) {
            super();
            this.name = name;
            this.slope = slope;
            this.offset = offset;
        }

        public String getName() {
            return name;
        }

        /**
         * Unboxing a null argument throws NullPointerException, which is what happens when a
         * Converter's getResult runs before any setValue.
         */
        public Double encode(Double t) {
            return t * slope + offset;
        }

        /**
         * This is double arithmetic, so a zero slope would give infinity or NaN here rather than
         * an exception.
         */
        public Double decode(Double u) {
            return (u - offset) / slope;
        }
    }

    /**
     * Must select a different value to get other results: only one base value
     * can be set at a time.
     */
    public static Converter<Double, Double> getLengthConverter() {
        // These names are both the label text in the panels and the keys that setValue and
        // getResult look up.
        Converter<Double, Double> converter = new Converter<Double, Double>("الأطوال");

        converter.addFormula(new MyDoubleFormula("متر", 1));
        converter.addFormula(new MyDoubleFormula("كيلو متر", 1E-3));
        converter.addFormula(new MyDoubleFormula("سنتمتر", 1E2));
        converter.addFormula(new MyDoubleFormula("ملميتر", 1E3));
        // A base value of 2 encodes here to about 0.00124, that is 2 times the slope.
        converter.addFormula(new MyDoubleFormula("ميل", 621.388181196793600246754030141222284475109130806837e-6));
        converter.addFormula(new MyDoubleFormula("يارد", 1.0936132983377078));
        converter.addFormula(new MyDoubleFormula("قدم", 3.280839895013123));
        converter.addFormula(new MyDoubleFormula("بوصة", 39.37007874015748));

        return converter;
    }

    /**
     * Same scheme as lengths; the slopes written with exponents are powers of ten, so 1E-6 turns a
     * base value of 3000000 into 3.
     */
    public static Converter<Double, Double> getAreaConverter() {
        Converter<Double, Double> converter = new Converter<Double, Double>("المساحات");

        converter.addFormula(new MyDoubleFormula("متر مربع", 1));
        converter.addFormula(new MyDoubleFormula("كيلو متر مربع", 1E-6));
        converter.addFormula(new MyDoubleFormula("سنتمتر مربع", 1E4));
        converter.addFormula(new MyDoubleFormula("ملمتر مربع", 1E6));
        converter.addFormula(new MyDoubleFormula("ميل مربع", 3.861021585424458e-7));
        converter.addFormula(new MyDoubleFormula("بوصة مربع", 1550));
        converter.addFormula(new MyDoubleFormula("قدم مربع", 10.76426264800861253005384742495470534091208365904834));
        converter.addFormula(new MyDoubleFormula("فدشا", 2.471027206009538148371495761179187802884818812403959e-4));
        converter.addFormula(new MyDoubleFormula("هكتار", 1E-4));

        return converter;
    }

    /**
     * Slopes come from powers of two, which a double holds exactly. A base value of 1 encodes to
     * 2^10 * 2^3 = 8192, to 8192 / 1000 = 8.192 and to 1024, and 1024 decodes back to 1 through
     * the 1024 slope.
     */
    public static Converter<Double, Double> getStorageConverter() {
        Converter<Double, Double> converter = new Converter<Double, Double>("تحويل سعات التخزين");

        converter.addFormula(new MyDoubleFormula("كيلو بايت", 1));
        converter.addFormula(new MyDoubleFormula("بت", Math.pow(2,10)*Math.pow(2,3)));
        converter.addFormula(new MyDoubleFormula("كيلو بت", Math.pow(2,10)*Math.pow(2,3) / 1000));
        converter.addFormula(new MyDoubleFormula("بايت", Math.pow(2,10)));
        converter.addFormula(new MyDoubleFormula("ميجا بايت", 1 / Math.pow(2,10)));
        converter.addFormula(new MyDoubleFormula("جيجا بايت", 1 / Math.pow(2,20)));
        converter.addFormula(new MyDoubleFormula("تيرا بايت", 1 / Math.pow(2,30)));

        return converter;
    }

    public static Converter<Double, Double> getHeatConverter() {
        // These are the only formulas with an offset. Zero base degrees encode to 32 Fahrenheit
        // and 273.15 kelvin.
        Converter<Double, Double> converter = new Converter<Double, Double>("الحرارة");

        converter.addFormula(new MyDoubleFormula("سلسيز", 1, 0));
        // Decoding 50 gives (50 - 32) / 1.8 = 10 base degrees.
        converter.addFormula(new MyDoubleFormula("فهرتهايت", 1.8, 32));
        // Offset with no scaling, so 300 decodes to 300 - 273.15 = 26.85.
        converter.addFormula(new MyDoubleFormula("كلفن", 1, 273.15));

        return converter;
    }

    /**
     * A base value of 10 encodes to 36 through the 3.6 slope, and 36 decodes back to 10.
     */
    public static Converter<Double, Double> getSpeedConverter() {
        Converter<Double, Double> converter = new Converter<Double, Double>("السرعات");

        converter.addFormula(new MyDoubleFormula("متر\\الثانية", 1));
        converter.addFormula(new MyDoubleFormula("كلم\\الساعة", 3.6));
        converter.addFormula(new MyDoubleFormula("سم\\الثانية", 100));
        converter.addFormula(new MyDoubleFormula("ميل\\الساعة", 2.23704));
        converter.addFormula(new MyDoubleFormula("قدم\\الثانية", 3.280840087890625));
        converter.addFormula(new MyDoubleFormula("عقدة", 1.9440000000000002));

        return converter;
    }

    /**
     * Slopes below 1 are fractions of the base: one over 24, one over 168 (24 times 7), and one
     * over 8766 (24 times 365 plus 6). So a base value of 8766 encodes to 1 through the last of
     * these.
     */
    public static Converter<Double, Double> getTimeConverter() {
        Converter<Double, Double> converter = new Converter<Double, Double>("الزمن");

        converter.addFormula(new MyDoubleFormula("ساعة", 1));
        converter.addFormula(new MyDoubleFormula("دقيقة", 60));
        converter.addFormula(new MyDoubleFormula("ثواني", 60*60));
        converter.addFormula(new MyDoubleFormula("يوم", 1/24.0));
        converter.addFormula(new MyDoubleFormula("أسبوع", 1/24.0/7));
        converter.addFormula(new MyDoubleFormula("سنة", 1 / (24.0 * 365.0 + 6.0)));
        converter.addFormula(new MyDoubleFormula("عقد", 1.1407712008804083e-05));
        converter.addFormula(new MyDoubleFormula("قرن", 1.1407711326683057e-06));

        return converter;
    }

    /**
     * A base value of 0.5 encodes to 500 through the 1E3 slope and to 500000 through the 1E6
     * slope.
     */
    public static Converter<Double, Double> getVolumeConverter() {
        Converter<Double, Double> converter = new Converter<Double, Double>("الأحجام");

        converter.addFormula(new MyDoubleFormula("متر مكعب", 1));
        converter.addFormula(new MyDoubleFormula("سنتمتر مكعب", 1E6));
        converter.addFormula(new MyDoubleFormula("قدم مكعب", 35.3356890459364));
        converter.addFormula(new MyDoubleFormula("بوصة مكعب", 61000));
        converter.addFormula(new MyDoubleFormula("لتر", 1E3));
        converter.addFormula(new MyDoubleFormula("جالون", 219.96878051757812));
        converter.addFormula(new MyDoubleFormula("كوارت", 879.8944091796875));
        converter.addFormula(new MyDoubleFormula("بنت", 1759.6339961288052));

        return converter;
    }

    public static Converter<Double, Double> getWeightConverter() {
        Converter<Double, Double> converter = new Converter<Double, Double>("الأوزان");

        converter.addFormula(new MyDoubleFormula("كيلو جرام", 1));
        converter.addFormula(new MyDoubleFormula("جرام", 1000));
        // The 1000.0 literal forces double division; 1 / 1000 in int arithmetic would be 0, and
        // decode would then divide by zero.
        converter.addFormula(new MyDoubleFormula("طن", 1 / 1000.0));
        converter.addFormula(new MyDoubleFormula("باوند", 2.204585537918871));
        converter.addFormula(new MyDoubleFormula("أونص", 35.273368606701936));
        return converter;
    }

    /**
     * The list holds the converters in the fixed order below, each freshly built, so their base
     * values start unset.
     */
    public static List<Converter<Double, Double>> getAllConverters() {
        List<Converter<Double, Double>> cons = new Vector<Converter<Double, Double>>();

        cons.add(getLengthConverter());
        cons.add(getAreaConverter());
        cons.add(getStorageConverter());
        cons.add(getHeatConverter());
        cons.add(getSpeedConverter());
        cons.add(getTimeConverter());
        cons.add(getVolumeConverter());
        cons.add(getWeightConverter());

        return cons;
    }
}
