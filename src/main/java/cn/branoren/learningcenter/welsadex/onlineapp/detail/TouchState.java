/*
 * Lists the interaction modes that the TouchImageView and its gesture helpers set and check.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

public enum  TouchState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM;
}
