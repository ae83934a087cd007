// Stand-in for the pay library's PayException (the pay library is not in the tree and cannot be had).
package cn.welsadex.pay;

public class PayException extends Exception {
}
