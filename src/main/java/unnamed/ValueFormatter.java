package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

/** An amount as text; style 0 is money in pesos as Mexico writes it, e.g. "$1,234.50". */
public final class ValueFormatter {
    public final double value;
    public final int style;

    public ValueFormatter(double value, int style) {
        this.value = value;
        this.style = style;
    }

    public final String format() {
        return style == 0 ? NumberFormat.getCurrencyInstance(new Locale("es", "MX")).format(value) : String.valueOf(value);
    }
}
