/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.welsadex.course.control.account.redenvelope;

class RedEnvelopeStub {
}
