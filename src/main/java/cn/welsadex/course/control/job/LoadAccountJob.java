/*
 * Fetches an account balance over the network and reports it to a BalanceListener. execute runs on
 * a consumer thread, and BaseJob's handler then calls onResult or onError on the looper of the
 * thread that built the job.
 */
package cn.welsadex.course.control.job;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

import cn.welsadex.course.utils.ParseUtils;
import cn.welsadex.pay.PayException;
import cn.welsadex.pay.order.Account;

import com.path.android.jobqueue.Params;

public class LoadAccountJob extends BaseJob {
  private String accountId;
  private int balance;
  private BalanceListener listener;
  private Account account;


  public LoadAccountJob(Account account, String accountId) {
    // requireNetwork makes the queue hold the job until a network connection is available.
    super(new Params(500).requireNetwork());
    this.account = account;
    this.accountId = accountId;
  }

  public void setListener(BalanceListener listener) {
    this.listener = listener;
  }

  @Override
  public void onError(Exception e) {
    if (listener != null) {
      listener.onError(e);
    }
  }

  @Override
  public void execute() throws PayException, InterruptedException, ExecutionException, JSONException {
    // Reads the integer "account" field of the account info, passes it through ParseUtils.convert
    // and keeps it for onResult. Any exception thrown here reaches the listener through onError.
    balance = ParseUtils.convert(account.getAccountInfo(accountId).getInt("account"));
  }

  @Override
  public void onResult() {
    if (listener != null) {
      listener.onBalanceLoaded(balance);
    }
  }
}
