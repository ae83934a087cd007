/*
 * Receives the outcome of LoadAccountJob: the loaded balance or the error.
 */
package cn.welsadex.course.control.job;

public interface BalanceListener {
  void onError(Throwable t);

  void onBalanceLoaded(int balance);
}
