/*
 * Kinds of profile change an UpdateRequest can name, with ALLUpdate as its default.
 */
package cn.welsadex.course.control.event;

public enum UpdateType {
  AvatarUpdate, NickNameUpdate, ALLUpdate, JobUpdate, GenderUpdate, MailUpdate, PhoneUpdate
}
