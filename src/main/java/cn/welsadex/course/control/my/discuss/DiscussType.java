package cn.welsadex.course.control.my.discuss;

/**
 * How DiscussDetailDialog was opened: with a discussion already loaded (showDiscuss), or with the
 * id of one to fetch (showMessage).
 */
public enum DiscussType {
    TypeDiscuss, TypeMessage
}
