/*
 * Declares an empty package-private class with no members.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

class EmptyStub {
}
