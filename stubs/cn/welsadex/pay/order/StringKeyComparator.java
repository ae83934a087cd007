// Stand-in for the pay library's order.StringKeyComparator (the pay library is not in the tree and
// cannot be had): orders parameter names alphabetically for signing.
package cn.welsadex.pay.order;

import java.util.Comparator;

public class StringKeyComparator implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        return first.compareTo(second);
    }
}
