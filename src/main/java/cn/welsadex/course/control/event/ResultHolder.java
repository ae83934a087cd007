/*
 * Carries a user info entity in a package-private field, so code in this package can replace it
 * after construction.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.user.UserInfoEntity;

/**
 * holds a user info result
 */
public class ResultHolder {
  UserInfoEntity result;

  public ResultHolder(UserInfoEntity result) {
    this.result = result;
  }

  public UserInfoEntity getResult() {
    return result;
  }
}
