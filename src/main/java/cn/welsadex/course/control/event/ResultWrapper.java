/*
 * Carries a user info entity in a package-private field with no getter.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.user.UserInfoEntity;

public class ResultWrapper {
  UserInfoEntity result;

  public ResultWrapper(UserInfoEntity result) {
    this.result = result;
  }
}
