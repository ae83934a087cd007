/*
 * Pairs an UpdateType with the user profile it applies to; neither can change once built.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.user.UserInfoEntity;

public class UpdateRequest {
  private static final String TAG = UpdateRequest.class.getSimpleName();
  /**
   * Only the private no-argument constructor leaves this ALLUpdate default in place.
   */
  private UpdateType updateType = UpdateType.ALLUpdate;
  private UserInfoEntity userProfile;

  private UpdateRequest() {
  }


  public UpdateRequest(UpdateType updateType, UserInfoEntity userProfile) {
    this.updateType = updateType;
    this.userProfile = userProfile;
  }

  public UpdateType getUpdateType() {
    return updateType;
  }

  public UserInfoEntity getUserProfile() {
    return userProfile;
  }
}
