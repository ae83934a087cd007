/*
 * Holds a single compile-time int constant, 0x7f050000, in a final class.
 */
package cn.branoren.learningcenter;

public final class R$interpolator {

    /**
     * Decelerate quint interpolator.
     */
    public static final int decelerate_quint=0x7f050000;
}
