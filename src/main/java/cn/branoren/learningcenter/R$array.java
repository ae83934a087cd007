/*
 * Names four array resource ids under the shared prefix 0x7f0f; section_title_map_array holds the
 * lowest value, 0x7f0f0000, even though it is listed second.
 */
package cn.branoren.learningcenter;

public final class R$array {
    public static final int array_drawer_navigation=0x7f0f0001;
    public static final int section_title_map_array=0x7f0f0000;
    public static final int levels=0x7f0f0002;
    public static final int showGuidelinesArray=0x7f0f0003;
}
