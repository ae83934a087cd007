package cn.welsadex.course.utils;

/**
 * Amounts stay in fen: the screens divide by 100 when they show them.
 */
public class ParseUtils {

    /**
     * The account balance of the pay service, in fen.
     */
    public static int convert(int fen) {
        return fen;
    }

    /**
     * An order or red-envelope amount, in fen.
     */
    public static int parseAmount(int fen) {
        return fen;
    }

    /**
     * A price in yuan from the JSON double.
     */
    public static Float parsePrice(double price) {
        return (float) price;
    }
}
